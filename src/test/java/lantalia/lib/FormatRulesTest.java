/*
 * Fixes the lib's text and table helpers to set examples: comma grouping up to the long range, the
 * one- and two-decimal forms, an alien hunter description, and strong loot keeping its faction. It
 * also checks the XP table against ShipEntity.getLevel and the Roman numeral table against the
 * highest item rank.
 */
package lantalia.lib;

import static org.junit.Assert.*;

import org.junit.Test;

public class FormatRulesTest
{
    @Test
    public void commasKeepSignAndHandleLongs()
    {
        assertEquals("0", StringUtility.getCommas(0));
        assertEquals("999", StringUtility.getCommas(999));
        assertEquals("1,000", StringUtility.getCommas(1000));
        assertEquals("-1,234,567", StringUtility.getCommas(-1234567));
        assertEquals("-100,000", StringUtility.getCommas(-100000));
        assertEquals("1,099,511,627,776", StringUtility.getCommas(1L << 40));
        // Long.MIN_VALUE stays negative when negated in a long, so this case checks that the sign
        // is handled without that overflow.
        assertEquals("-9,223,372,036,854,775,808", StringUtility.getCommas(Long.MIN_VALUE));
    }

    @Test
    public void alienHunterDescribesItsDamageAndStrongLootKeepsTheNpcsFaction()
    {
        StringBuilder sb = new StringBuilder();
        new SpecialItem(SpecialClass.ALIEN_HUNTER, (byte)3, 100).appendDescription(sb);
        assertEquals("Alien hunting bonus\n+6% damage versus aliens", sb.toString());
        // For each faction from 0 to 3, a random strong loot class is expected to map back to the
        // faction it was drawn for.
        for (byte faction = 0; faction <= 3; faction++)
            assertEquals(faction, StorageClass.getFaction(StorageClass.getRandomStrongLoot(faction)));
    }

    @Test
    public void decimalForms()
    {
        assertEquals("1,234.50", StringUtility.getCommasForceTwoDecimal(1234.5f));
        assertEquals("-1,000.05", StringUtility.getCommasForceTwoDecimal(-1000.05f));
        assertEquals("0.00", StringUtility.getCommasForceTwoDecimal(0.001f));
        assertEquals("15.00", StringUtility.forceTwoDecimals(15f));
        assertEquals("2.5", StringUtility.roundOneDecimals(2.5f));
        assertEquals("3", StringUtility.roundOneDecimals(2.96f));
        // roundTwoDecimals drops trailing zeros, forceTwoDecimals keeps them
        assertEquals("0", StringUtility.roundTwoDecimals(0f));
        assertEquals("-0.25", StringUtility.roundTwoDecimals(-0.25f));
        assertEquals("1.5", StringUtility.roundTwoDecimals(1.50f));
        // 9.999 rounds up to 10.00, and then both the trailing zeros and the point are dropped.
        assertEquals("10", StringUtility.roundTwoDecimals(9.999f));
        assertEquals("0.33", StringUtility.roundTwoDecimals(1f / 3f));
    }

    @Test
    public void levelTableMatchesShipLevel()
    {
        int[] xp = LevelHelper.LevelXP;
        assertEquals(0, xp[0]);
        assertEquals(810, xp[1]);
        assertEquals(53460, xp[10]);

        ShipEntity ship = new ShipEntity(1);
        for (int n = 1; n <= 100; n++)
        {
            ship.XP = xp[n];
            // At exactly LevelXP[n] the level must be n within 0.001, and 100 XP short of it
            // strictly below n, so table and getLevel agree at each boundary from 1 to 100.
            assertEquals("level at LevelXP[" + n + "]", n, ship.getLevel(), 1e-3f);
            ship.XP = xp[n] - 100;
            assertTrue("below LevelXP[" + n + "]", ship.getLevel() < n);
        }

        // ShipGearDialog reads LevelXP[(int)getLevel() + 1] for any int XP
        ship.XP = Integer.MAX_VALUE;
        // Even at the largest int XP the next level's entry exists, and the last entry is
        // Integer.MAX_VALUE, so that lookup stays inside the table.
        assertTrue((int)ship.getLevel() + 1 < xp.length);
        assertEquals(Integer.MAX_VALUE, xp[xp.length - 1]);
        for (int n = 1; n < xp.length; n++)
            assertTrue(xp[n] >= xp[n - 1]);
    }

    @Test
    public void numeralsCoverEveryRankAndRebirth()
    {
        String[] numerals = StringUtility.NUMERALS;
        // 129 entries reach index 128, the largest numeral checked here; MaxItemRank must also
        // index into the table.
        assertTrue(numerals.length >= 129);
        assertEquals("I", numerals[1]);
        assertEquals("IV", numerals[4]);
        assertEquals("IX", numerals[9]);
        assertEquals("XIV", numerals[14]);
        assertEquals("XLIX", numerals[49]);
        assertEquals("XCIX", numerals[99]);
        assertEquals("CXXVIII", numerals[128]);
        assertTrue(MagicValues.MaxItemRank < numerals.length);
    }
}
