/*
 * Sorts equipment lists for inventory display with one shared comparator. InventoryValueComparator
 * is an inner, non-static class, so it needs an enclosing ItemUtility. The private _instance,
 * built when the class loads, supplies that and holds the single comparator.
 * inventoryValueSortItems passes that comparator to Collections.sort, which reorders the caller's
 * list in place and keeps items that compare equal in their previous order.
 */
package lantalia.lib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class ItemUtility {
    
    // Nested Classes //
    
    public class InventoryValueComparator implements Comparator<EquipmentItem> {
        
        @Override
        public final int compare(EquipmentItem one, EquipmentItem two) {
            int result;
            // No-drop items come first
            if(one.NoDrop && !two.NoDrop) {
                result = -1;
            } else if(!one.NoDrop && two.NoDrop) {
                result = 1;
            }
            // Check Rarity
            else if(one.Rarity != two.Rarity) {
                result = two.Rarity - one.Rarity;
            }
            // Check Types
            else if(one.Type != two.Type) {
                result = two.Type - one.Type;
            }
            // Check subclasses
            else {
                // Both items share a Type at this point, so each cast relies on that Type always
                // belonging to the matching subclass. Types not listed fall back to the highest
                // max credit value first.
                switch(one.Type) {
                    default:
                        result = two.getMaxCreditValue() - one.getMaxCreditValue();
                        break;
                    case EquipmentItem.WEAPON: {
                        final WeaponItem i1 = (WeaponItem)one;
                        final WeaponItem i2 = (WeaponItem)two;
                        // Class is mainly what matters
                        if(i1.Class == i2.Class) {
                            // Within the same class, the item with the higher BaseEP comes first.
                            result = i2.BaseEP - i1.BaseEP;
                        } else {
                            result = i2.Class - i1.Class;
                        }
                        break;
                    }
                    case EquipmentItem.ARMOR: {
                        final ArmorItem i1 = (ArmorItem)one;
                        final ArmorItem i2 = (ArmorItem)two;
                        // Class is mainly what matters
                        if(i1.Class == i2.Class) {
                            result = i2.BaseEP - i1.BaseEP;
                        } else {
                            result = i2.Class - i1.Class;
                        }
                        break;
                    }
                    case EquipmentItem.STORAGE: {
                        final StorageItem i1 = (StorageItem)one;
                        final StorageItem i2 = (StorageItem)two;
                        // Class is mainly what matters
                        if(i1.Class == i2.Class) {
                            result = i2.BaseEP - i1.BaseEP;
                        } else {
                            result = i2.Class - i1.Class;
                        }
                        break;
                    }
                    // Equipment doesn't have extra sorting
                    case EquipmentItem.HARVESTER: {
                        final HarvesterItem i1 = (HarvesterItem)one;
                        final HarvesterItem i2 = (HarvesterItem)two;
                        // Same-class items compare as equal here, so the stable sort leaves them
                        // in their previous relative order.
                        result = i2.Class - i1.Class;
                        break;
                    }
                    case EquipmentItem.ENGINE: {
                        final EngineItem i1 = (EngineItem)one;
                        final EngineItem i2 = (EngineItem)two;
                        result = i2.Class - i1.Class;
                        break;
                    }
                    case EquipmentItem.COMPUTER: {
                        final ComputerItem i1 = (ComputerItem)one;
                        final ComputerItem i2 = (ComputerItem)two;
                        result = i2.Class - i1.Class;
                        break;
                    }
                    case EquipmentItem.SPECIAL: {
                        final SpecialItem i1 = (SpecialItem)one;
                        final SpecialItem i2 = (SpecialItem)two;
                        result = i2.Class - i1.Class;
                        break;
                    }
                }
            }
            return result;
        }
    }
    
    // Static Fields //
    
    private static final ItemUtility _instance = new ItemUtility();
    
    // Public Static Methods //
    
    public static final void inventoryValueSortItems(ArrayList<EquipmentItem> items) {
        // The list passed in is reordered in place; nothing is copied or returned.
        Collections.sort(items, _instance._inventorySorter);
    }
    
    // Member Fields //
    
    private final InventoryValueComparator _inventorySorter = new InventoryValueComparator();
}
