/*
 * Checks that shareRewardTip's placeholder receives the point count passed to String.format.
 */
package com.quarovia.shoppingguide.page.point.faq;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PointHelpTextsTest {

    @Test
    public void shareRewardTipCarriesThePointCount() {
        String tip = String.format(PointHelpTexts.shareRewardTip, 50);

        assertTrue(tip, tip.contains("每成功分享一次，您可获得 50 积分"));
    }
}
