/*
 * Represents a harvester piece of equipment: one class byte stacked on the EquipmentItem base, and
 * almost every value the item reports is looked up from that byte together with the inherited
 * Rarity. The class byte is set by the public constructor or read from a ByteBuffer right after
 * the base fields, and write emits it in the same position, so a written item can be read back
 * through the buffer constructor. Most getters switch on Class to choose one of four groups (LCD,
 * HX, WP, DCD) or a single version within a group, then scale Rarity by a step that grows from
 * group to group. Classes a bonus getter does not list give 0.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

/**
 * Anything that can harvest and/or carry resources
 */
public class HarvesterItem extends EquipmentItem {

    // Public Variables //

    public final byte Class;

    // Constructor //

    public HarvesterItem(byte harvesterclass, byte rarity, int durability) {
        // The item type is always HARVESTER here; rarity and durability go to the base, and any
        // byte is accepted as the class, with unknown classes handled by each getter's default
        // branch.
        super(HARVESTER, rarity, durability);
        Class = harvesterclass;
    }

    // Protected Constructors //

    protected HarvesterItem(ByteBuffer buffer) {
        // The base constructor consumes its own fields from the buffer first, so the class byte
        // must be the very next byte; this matches the order in which write puts the fields out.
        super(HARVESTER, buffer);
        Class = buffer.get();
    }

    // Protected Methods //

    @Override
    protected boolean equalsEquipment(EquipmentItem item) {
        // Two items match here only when both are HarvesterItem and their class bytes are equal;
        // rarity, durability and the other inherited fields are not examined in this method.
        boolean result = false;
        if (item instanceof HarvesterItem) {
            final HarvesterItem test = (HarvesterItem) item;
            if (test.Class == this.Class) {
                result = true;
            }
        }
        return result;
    }

    // Public Methods //

    @Override
    public final void write(ByteBuffer buffer) {
        // Base fields go first and the class byte last, the order the ByteBuffer constructor reads
        // them in; changing one side without the other would shift every byte read after the
        // class.
        super.write(buffer);
        buffer.put(Class);
    }

    /**
     * EP cost rises with the class group and falls as rarity rises. Within a group, COMMON,
     * UNCOMMON and any unlisted rarity take the highest cost, RARE and ULTRA_RARE one less, and
     * the top rarities less again. Classes in none of the four groups cost 0. Example: a WP class
     * at ULTIMATE costs 1, and at COMMON costs 4.
     */
    @Override
    public int getEPCost() {
        int result = 0;
        switch (Class) {
            // Class 0 and 11-21
            case HarvesterClass.LCD_V1:
            case HarvesterClass.LCD_V2:
            case HarvesterClass.LCD_V3:
            case HarvesterClass.LCD_V4:
            case HarvesterClass.LCD_V5:
            case HarvesterClass.LCD_V6:
            case HarvesterClass.LCD_V7:
            case HarvesterClass.LCD_V8:
            case HarvesterClass.LCD_V9:
            case HarvesterClass.LCD_V10:
            case HarvesterClass.LCD_V11:
            case HarvesterClass.LCD_V12:
                // The LCD group merges the top tiers, so LEGENDARY, PRECURSOR and ULTIMATE all
                // cost 0. In the other groups ULTIMATE sits one below LEGENDARY.
                switch (Rarity) {
                    default:
                        result = 2;
                        break;
                    case ItemRarity.LEGENDARY:
                    case ItemRarity.PRECURSOR:
                    case ItemRarity.ULTIMATE:
                        result = 0;
                        break;
                    case ItemRarity.RARE:
                    case ItemRarity.ULTRA_RARE:
                        result = 1;
                        break;
                }
                break;
            // Class 1 and 31-41
            case HarvesterClass.HX_V1:
            case HarvesterClass.HX_V2:
            case HarvesterClass.HX_V3:
            case HarvesterClass.HX_V4:
            case HarvesterClass.HX_V5:
            case HarvesterClass.HX_V6:
            case HarvesterClass.HX_V7:
            case HarvesterClass.HX_V8:
            case HarvesterClass.HX_V9:
            case HarvesterClass.HX_V10:
            case HarvesterClass.HX_V11:
            case HarvesterClass.HX_V12:
                // HX goes 3, 2, 1, 0 down the tiers, e.g. RARE costs 2 and LEGENDARY costs 1.
                switch (Rarity) {
                    default:
                        result = 3;
                        break;
                    case ItemRarity.ULTIMATE:
                        result = 0;
                        break;
                    case ItemRarity.LEGENDARY:
                    case ItemRarity.PRECURSOR:
                        result = 1;
                        break;
                    case ItemRarity.RARE:
                    case ItemRarity.ULTRA_RARE:
                        result = 2;
                        break;
                }
                break;
            // Class 2 and 51-61
            case HarvesterClass.WP_V1:
            case HarvesterClass.WP_V2:
            case HarvesterClass.WP_V3:
            case HarvesterClass.WP_V4:
            case HarvesterClass.WP_V5:
            case HarvesterClass.WP_V6:
            case HarvesterClass.WP_V7:
            case HarvesterClass.WP_V8:
            case HarvesterClass.WP_V9:
            case HarvesterClass.WP_V10:
            case HarvesterClass.WP_V11:
            case HarvesterClass.WP_V12:
                // WP uses the same steps as HX shifted up by one, so even ULTIMATE still costs 1.
                switch (Rarity) {
                    default:
                        result = 4;
                        break;
                    case ItemRarity.ULTIMATE:
                        result = 1;
                        break;
                    case ItemRarity.LEGENDARY:
                    case ItemRarity.PRECURSOR:
                        result = 2;
                        break;
                    case ItemRarity.RARE:
                    case ItemRarity.ULTRA_RARE:
                        result = 3;
                        break;
                }
                break;
            // Class 3 and 71-81
            case HarvesterClass.DCD_V1:
            case HarvesterClass.DCD_V2:
            case HarvesterClass.DCD_V3:
            case HarvesterClass.DCD_V4:
            case HarvesterClass.DCD_V5:
            case HarvesterClass.DCD_V6:
            case HarvesterClass.DCD_V7:
            case HarvesterClass.DCD_V8:
            case HarvesterClass.DCD_V9:
            case HarvesterClass.DCD_V10:
            case HarvesterClass.DCD_V11:
            case HarvesterClass.DCD_V12:
                // DCD goes 5, 4, 3, 2 down the rarity tiers.
                switch (Rarity) {
                    default:
                        result = 5;
                        break;
                    case ItemRarity.ULTIMATE:
                        result = 2;
                        break;
                    case ItemRarity.LEGENDARY:
                    case ItemRarity.PRECURSOR:
                        result = 3;
                        break;
                    case ItemRarity.RARE:
                    case ItemRarity.ULTRA_RARE:
                        result = 4;
                        break;
                }
                break;
        }
        return result;
    }

    /**
     * Value is Rarity squared times a group multiplier: HX 3800, WP 4000, DCD 4400, and 3600 for
     * everything else. COMMON is fixed at half the multiplier, where the square formula at rarity
     * 1 would give the full amount. Example: HX at RARE (3) gives 3 * 3 * 3800 = 34200.
     */
    @Override
    public final int getMaxCreditValue() {
        int result = 0;
        switch (Class) {
            // Class 1 and 31-41
            case HarvesterClass.HX_V1:
            case HarvesterClass.HX_V2:
            case HarvesterClass.HX_V3:
            case HarvesterClass.HX_V4:
            case HarvesterClass.HX_V5:
            case HarvesterClass.HX_V6:
            case HarvesterClass.HX_V7:
            case HarvesterClass.HX_V8:
            case HarvesterClass.HX_V9:
            case HarvesterClass.HX_V10:
            case HarvesterClass.HX_V11:
            case HarvesterClass.HX_V12:
                switch (Rarity) {
                    default:
                        result = (Rarity * Rarity) * 3800;
                        break;
                    case ItemRarity.COMMON:
                        result = 1900;
                        break;
                }
                break;
            // Class 2 and 51-61
            case HarvesterClass.WP_V1:
            case HarvesterClass.WP_V2:
            case HarvesterClass.WP_V3:
            case HarvesterClass.WP_V4:
            case HarvesterClass.WP_V5:
            case HarvesterClass.WP_V6:
            case HarvesterClass.WP_V7:
            case HarvesterClass.WP_V8:
            case HarvesterClass.WP_V9:
            case HarvesterClass.WP_V10:
            case HarvesterClass.WP_V11:
            case HarvesterClass.WP_V12:
                switch (Rarity) {
                    default:
                        result = (Rarity * Rarity) * 4000;
                        break;
                    case ItemRarity.COMMON:
                        result = 2000;
                        break;
                }
                break;
            // Class 3 and 71-81
            case HarvesterClass.DCD_V1:
            case HarvesterClass.DCD_V2:
            case HarvesterClass.DCD_V3:
            case HarvesterClass.DCD_V4:
            case HarvesterClass.DCD_V5:
            case HarvesterClass.DCD_V6:
            case HarvesterClass.DCD_V7:
            case HarvesterClass.DCD_V8:
            case HarvesterClass.DCD_V9:
            case HarvesterClass.DCD_V10:
            case HarvesterClass.DCD_V11:
            case HarvesterClass.DCD_V12:
                switch (Rarity) {
                    default:
                        result = (Rarity * Rarity) * 4400;
                        break;
                    case ItemRarity.COMMON:
                        result = 2200;
                        break;
                }
                break;
            // Every class not matched above lands here, the whole LCD group included; an LCD item
            // at ULTIMATE (7) is worth 7 * 7 * 3600 = 176400.
            default:
                switch (Rarity) {
                    default:
                        result = (Rarity * Rarity) * 3600;
                        break;
                    case ItemRarity.COMMON:
                        result = 1800;
                        break;
                }
                break;
        }
        return result;
    }

    /**
     * The displayed name depends on the class byte alone, never on rarity.
     */
    @Override
    public final void appendName(StringBuilder builder) {
        builder.append(HarvesterClass.getName(Class));
    }

    /**
     * Produces the rarity name followed by " Harvester", e.g. "Rare Harvester" for rarity 3, or
     * "Unknown Harvester" for a rarity outside 1 to 7.
     */
    @Override
    public final void appendSubTitle(StringBuilder builder) {
        builder.append(ItemRarity.getName(Rarity));
        builder.append(" Harvester");
    }

    /**
     * Text comes from getHarvestCapacity, e.g. "4 Harvest Capacity" for any WP class.
     */
    @Override
    public final void appendDescription(StringBuilder builder) {
        builder.append(this.getHarvestCapacity());
        builder.append(" Harvest Capacity");
    }

    /**
     * Like the name, the icon tag is chosen by the class byte only.
     */
    @Override
    public String getIconTag() {
        return HarvesterClass.getIconTag(this.Class);
    }

    /**
     * Capacity depends on the class group and never on rarity: 2 for LCD, 3 for HX, 4 for WP, 5
     * for DCD, and 1 for any other class byte.
     */
    public final int getHarvestCapacity() {
        int result = 1;
        switch (Class) {
            // The variable already starts at 1, so this branch only spells out the fallback for
            // class bytes outside the four groups.
            default:
                result = 1;
                break;
            // Class 0 and 11-21
            case HarvesterClass.LCD_V1:
            case HarvesterClass.LCD_V2:
            case HarvesterClass.LCD_V3:
            case HarvesterClass.LCD_V4:
            case HarvesterClass.LCD_V5:
            case HarvesterClass.LCD_V6:
            case HarvesterClass.LCD_V7:
            case HarvesterClass.LCD_V8:
            case HarvesterClass.LCD_V9:
            case HarvesterClass.LCD_V10:
            case HarvesterClass.LCD_V11:
            case HarvesterClass.LCD_V12:
                result = 2;
                break;
            // Class 1 and 31-41
            case HarvesterClass.HX_V1:
            case HarvesterClass.HX_V2:
            case HarvesterClass.HX_V3:
            case HarvesterClass.HX_V4:
            case HarvesterClass.HX_V5:
            case HarvesterClass.HX_V6:
            case HarvesterClass.HX_V7:
            case HarvesterClass.HX_V8:
            case HarvesterClass.HX_V9:
            case HarvesterClass.HX_V10:
            case HarvesterClass.HX_V11:
            case HarvesterClass.HX_V12:
                result = 3;
                break;
            // Class 2 and 51-61
            case HarvesterClass.WP_V1:
            case HarvesterClass.WP_V2:
            case HarvesterClass.WP_V3:
            case HarvesterClass.WP_V4:
            case HarvesterClass.WP_V5:
            case HarvesterClass.WP_V6:
            case HarvesterClass.WP_V7:
            case HarvesterClass.WP_V8:
            case HarvesterClass.WP_V9:
            case HarvesterClass.WP_V10:
            case HarvesterClass.WP_V11:
            case HarvesterClass.WP_V12:
                result = 4;
                break;
            // Class 3 and 71-81
            case HarvesterClass.DCD_V1:
            case HarvesterClass.DCD_V2:
            case HarvesterClass.DCD_V3:
            case HarvesterClass.DCD_V4:
            case HarvesterClass.DCD_V5:
            case HarvesterClass.DCD_V6:
            case HarvesterClass.DCD_V7:
            case HarvesterClass.DCD_V8:
            case HarvesterClass.DCD_V9:
            case HarvesterClass.DCD_V10:
            case HarvesterClass.DCD_V11:
            case HarvesterClass.DCD_V12:
                result = 5;
                break;
        }
        return result;
    }

    /**
     * Only the V3 version of each group adds resource capacity. Math.round rounds halves up, so HX
     * at rarity 3 gives round(4.5) = 5 and DCD at rarity 5 gives round(12.5) = 13.
     */
    @Override
    public int getResourceCapacity() {
        int result = 0;
        switch (Class) {
            case HarvesterClass.LCD_V3:
                result = Rarity;
                break;
            case HarvesterClass.HX_V3:
                result = Math.round(Rarity * 1.5f);
                break;
            case HarvesterClass.WP_V3:
                result = Rarity * 2;
                break;
            case HarvesterClass.DCD_V3:
                result = Math.round(Rarity * 2.5f);
                break;
        }
        return result;
    }

    /**
     * Only V5 classes adjust this value, and always by a negative amount: Rarity times -75, -100,
     * -125 or -150 by group, so HX at rarity 4 gives -400.
     */
    @Override
    public int getMoveSpeedMSAdjust() {
        int result = 0;
        switch (Class) {
            case HarvesterClass.LCD_V5:
                result = Rarity * -75;
                break;
            case HarvesterClass.HX_V5:
                result = Rarity * -100;
                break;
            case HarvesterClass.WP_V5:
                result = Rarity * -125;
                break;
            case HarvesterClass.DCD_V5:
                result = Rarity * -150;
                break;
        }
        return result;
    }

    /**
     * Only V6 classes add a repair modifier, a fraction per rarity point; WP at rarity 5 gives 5 *
     * 0.02 = 0.1.
     */
    @Override
    public float getOutgoingRepairMod() {
        float result = 0;
        switch (Class) {
            case HarvesterClass.LCD_V6:
                result = Rarity * 0.01f;
                break;
            case HarvesterClass.HX_V6:
                result = Rarity * 0.015f;
                break;
            case HarvesterClass.WP_V6:
                result = Rarity * 0.02f;
                break;
            case HarvesterClass.DCD_V6:
                result = Rarity * 0.025f;
                break;
        }
        return result;
    }

    /**
     * V10 classes divide Rarity by a divisor that shrinks from 200 to 140 across the groups, so
     * the modifier grows from group to group. The float literals keep this from being integer
     * division: LCD at rarity 7 gives 0.035 rather than 0.
     */
    @Override
    public float getOutgoingDamageMod() {
        float result = 0;
        switch (Class) {
            case HarvesterClass.LCD_V10:
                result = (Rarity / 200.0f);
                break;
            case HarvesterClass.HX_V10:
                result = (Rarity / 180.0f);
                break;
            case HarvesterClass.WP_V10:
                result = (Rarity / 160.0f);
                break;
            case HarvesterClass.DCD_V10:
                result = (Rarity / 140.0f);
                break;
        }
        return result;
    }

    /**
     * V1 classes get a group base of 0.01 to 0.04 plus 0.01 per rarity point, so DCD at ULTIMATE
     * gives 0.04 + 0.07 = 0.11. These same V1 classes also add evasion chance.
     */
    @Override
    public float getXpMod() {
        float result = 0;
        switch (Class) {
            case HarvesterClass.LCD_V1:
                result = 0.01f + (Rarity * 0.01f);
                break;
            case HarvesterClass.HX_V1:
                result = 0.02f + (Rarity * 0.01f);
                break;
            case HarvesterClass.WP_V1:
                result = 0.03f + (Rarity * 0.01f);
                break;
            case HarvesterClass.DCD_V1:
                result = 0.04f + (Rarity * 0.01f);
                break;
        }
        return result;
    }

    /**
     * V4 classes add Rarity times 40, 50, 60 or 70 by group; HX at LEGENDARY (5) adds 250.
     */
    @Override
    public int getMaxHullBonus() {
        int result = 0;
        switch (Class) {
            case HarvesterClass.LCD_V4:
                result = Rarity * 40;
                break;
            case HarvesterClass.HX_V4:
                result = Rarity * 50;
                break;
            case HarvesterClass.WP_V4:
                result = Rarity * 60;
                break;
            case HarvesterClass.DCD_V4:
                result = Rarity * 70;
                break;
        }
        return result;
    }

    /**
     * V7 classes scale Rarity by 0.015 to 0.03 by group, so WP at rarity 4 gives 0.1.
     */
    @Override
    public float getCriticalDamageMod() {
        float result = 0;
        switch (Class) {
            case HarvesterClass.LCD_V7:
                result = Rarity * 0.015f;
                break;
            case HarvesterClass.HX_V7:
                result = Rarity * 0.02f;
                break;
            case HarvesterClass.WP_V7:
                result = Rarity * 0.025f;
                break;
            case HarvesterClass.DCD_V7:
                result = Rarity * 0.03f;
                break;
        }
        return result;
    }

    /**
     * V2 classes take Rarity times 1, 1.5, 2 or 2.5 by group. The result stays a float, so HX at
     * rarity 3 gives 4.5 with no rounding.
     */
    @Override
    public float getCriticalChance() {
        float result = 0;
        switch (Class) {
            case HarvesterClass.LCD_V2:
                result = Rarity;
                break;
            case HarvesterClass.HX_V2:
                result = Rarity * 1.5f;
                break;
            case HarvesterClass.WP_V2:
                result = Rarity * 2;
                break;
            case HarvesterClass.DCD_V2:
                result = Rarity * 2.5f;
                break;
        }
        return result;
    }

    /**
     * Uses the same 1 / 1.5 / 2 / 2.5 group steps as the critical chance, but for V1 classes; DCD
     * at rarity 2 gives 5.
     */
    @Override
    public float getEvasionChance() {
        float result = 0;
        switch (Class) {
            case HarvesterClass.LCD_V1:
                result = Rarity;
                break;
            case HarvesterClass.HX_V1:
                result = Rarity * 1.5f;
                break;
            case HarvesterClass.WP_V1:
                result = Rarity * 2;
                break;
            case HarvesterClass.DCD_V1:
                result = Rarity * 2.5f;
                break;
        }
        return result;
    }

    /**
     * Same group steps as the other chances, taken by V9 classes.
     */
    @Override
    public float getSplashChance() {
        float result = 0;
        switch (Class) {
            case HarvesterClass.LCD_V9:
                result = Rarity;
                break;
            case HarvesterClass.HX_V9:
                result = Rarity * 1.5f;
                break;
            case HarvesterClass.WP_V9:
                result = Rarity * 2;
                break;
            case HarvesterClass.DCD_V9:
                result = Rarity * 2.5f;
                break;
        }
        return result;
    }

    /**
     * Same group steps, here for the V12 classes.
     */
    @Override
    public float getGrappleChance() {
        float result = 0;
        switch (Class) {
            case HarvesterClass.LCD_V12:
                result = Rarity;
                break;
            case HarvesterClass.HX_V12:
                result = Rarity * 1.5f;
                break;
            case HarvesterClass.WP_V12:
                result = Rarity * 2;
                break;
            case HarvesterClass.DCD_V12:
                result = Rarity * 2.5f;
                break;
        }
        return result;
    }

    /**
     * V11 classes divide Rarity by 1.3, 1.2 or 1.1, while DCD takes Rarity unchanged, so the
     * chance grows from group to group; LCD at rarity 7 gives about 5.38.
     */
    @Override
    public float getStunChance() {
        float result = 0;
        switch (Class) {
            case HarvesterClass.LCD_V11:
                result = Rarity / 1.3f;
                break;
            case HarvesterClass.HX_V11:
                result = Rarity / 1.2f;
                break;
            case HarvesterClass.WP_V11:
                result = Rarity / 1.1f;
                break;
            case HarvesterClass.DCD_V11:
                result = Rarity;
                break;
        }
        return result;
    }

    /**
     * Same group steps, applied to the V8 classes.
     */
    @Override
    public float getHitChance() {
        float result = 0;
        switch (Class) {
            case HarvesterClass.LCD_V8:
                result = Rarity;
                break;
            case HarvesterClass.HX_V8:
                result = Rarity * 1.5f;
                break;
            case HarvesterClass.WP_V8:
                result = Rarity * 2;
                break;
            case HarvesterClass.DCD_V8:
                result = Rarity * 2.5f;
                break;
        }
        return result;
    }

    /**
     * Each resist getter adds a fixed group bonus, 1 for LCD up to 4 for DCD, to Rarity, but each
     * one picks its own scattered set of versions. Here WP_V5 at rarity 3 gives 3 + 3 = 6, and any
     * version not listed gives 0.
     */
    @Override
    public float getStunResist() {
        float result = 0;
        switch (Class) {
            case HarvesterClass.LCD_V3:
            case HarvesterClass.LCD_V7:
            case HarvesterClass.LCD_V11:
                result = 1 + Rarity;
                break;
            case HarvesterClass.HX_V4:
            case HarvesterClass.HX_V8:
            case HarvesterClass.HX_V12:
                result = 2 + Rarity;
                break;
            case HarvesterClass.WP_V5:
            case HarvesterClass.WP_V9:
                result = 3 + Rarity;
                break;
            case HarvesterClass.DCD_V2:
            case HarvesterClass.DCD_V6:
            case HarvesterClass.DCD_V10:
                result = 4 + Rarity;
                break;
        }
        return result;
    }

    /**
     * For grapple resist, HX lists only V5 and V9, while each of the other groups lists three
     * versions; LCD_V8 at rarity 2 gives 3.
     */
    @Override
    public float getGrappleResist() {
        float result = 0;
        switch (Class) {
            case HarvesterClass.LCD_V4:
            case HarvesterClass.LCD_V8:
            case HarvesterClass.LCD_V12:
                result = 1 + Rarity;
                break;
            case HarvesterClass.HX_V5:
            case HarvesterClass.HX_V9:
                result = 2 + Rarity;
                break;
            case HarvesterClass.WP_V2:
            case HarvesterClass.WP_V6:
            case HarvesterClass.WP_V10:
                result = 3 + Rarity;
                break;
            case HarvesterClass.DCD_V3:
            case HarvesterClass.DCD_V7:
            case HarvesterClass.DCD_V11:
                result = 4 + Rarity;
                break;
        }
        return result;
    }

    /**
     * For critical resist, LCD lists only V5 and V9; DCD_V12 at ULTIMATE gives 4 + 7 = 11.
     */
    @Override
    public float getCriticalResist() {
        float result = 0;
        switch (Class) {
            case HarvesterClass.LCD_V5:
            case HarvesterClass.LCD_V9:
                result = 1 + Rarity;
                break;
            case HarvesterClass.HX_V2:
            case HarvesterClass.HX_V6:
            case HarvesterClass.HX_V10:
                result = 2 + Rarity;
                break;
            case HarvesterClass.WP_V3:
            case HarvesterClass.WP_V7:
            case HarvesterClass.WP_V11:
                result = 3 + Rarity;
                break;
            case HarvesterClass.DCD_V4:
            case HarvesterClass.DCD_V8:
            case HarvesterClass.DCD_V12:
                result = 4 + Rarity;
                break;
        }
        return result;
    }

    /**
     * For splash resist, DCD lists only V5 and V9; WP_V8 at rarity 2 gives 5.
     */
    @Override
    public float getSplashResist() {
        float result = 0;
        switch (Class) {
            case HarvesterClass.LCD_V2:
            case HarvesterClass.LCD_V6:
            case HarvesterClass.LCD_V10:
                result = 1 + Rarity;
                break;
            case HarvesterClass.HX_V3:
            case HarvesterClass.HX_V7:
            case HarvesterClass.HX_V11:
                result = 2 + Rarity;
                break;
            case HarvesterClass.WP_V4:
            case HarvesterClass.WP_V8:
            case HarvesterClass.WP_V12:
                result = 3 + Rarity;
                break;
            case HarvesterClass.DCD_V5:
            case HarvesterClass.DCD_V9:
                result = 4 + Rarity;
                break;
        }
        return result;
    }

    @Override
    public int getItemID() {
        // Packs the ID in decimal: Type times 100000000, plus Class times 100000, plus Rarity in
        // the lowest digits. Class 12 at rarity 3 gives Type * 100000000 + 1200003. The parts do
        // not overlap while Class stays within 0 to 127 and Rarity stays below 100000, since 127 *
        // 100000 is still under 100000000.
        return Type * 100000000 + Rarity + (Class * 100000);
    }
}
