/*
 * Shows one ship's equipment and derived combat statistics, picked by entity id. show records the
 * id and hide clears it. Each update looks the ship up again in the shared game state, refills the
 * seven slot icons and labels, and rebuilds the offense and defense text. Tapping a slot icon goes
 * through tryUnequip, which opens an equip picker, an unequip popup or a view-only item popup
 * depending on the slot and the ship's owner.
 */
package lantalia;

import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;

import lantalia.free.mmo.R;
import lantalia.lib.EquipmentItem;
import lantalia.lib.LevelHelper;
import lantalia.lib.RequestItemEquip;
import lantalia.lib.RequestItemUnequip;
import lantalia.lib.ShipEntity;
import lantalia.lib.StringUtility;

public class ShipGearDialog extends GameDialog {
	/**
	 * Integer.MIN_VALUE marks that no ship is selected; show replaces it and hide restores it.
	 */
	private int _shipId = Integer.MIN_VALUE;
	public ShipGearDialog(final GameActivity parent) {
		super(parent, R.id.ship_gear_dialog);
	}
	
	private ViewHolder _name;
	private ViewHolder _ship;
	private ViewHolder _level;

	/**
	 * Slot icon holders; each is also the tap target for its slot.
	 */
	private ViewHolder _weaponImg;
	private ViewHolder _armorImg;
	private ViewHolder _storageImg;
	private ViewHolder _harvesterImg;
	private ViewHolder _engineImg;
	private ViewHolder _computerImg;
	private ViewHolder _specialImg;
	
	/**
	 * Slot label holders, showing the item name or, for an empty slot, the slot title in gray.
	 */
	private ViewHolder _weaponTxt;
	private ViewHolder _armorTxt;
	private ViewHolder _storageTxt;
	private ViewHolder _harvesterTxt;
	private ViewHolder _engineTxt;
	private ViewHolder _computerTxt;
	private ViewHolder _specialTxt;

	private ViewHolder _ep;
	private ViewHolder _offense;
	private ViewHolder _defense;
	
	@Override
	protected final void init() {
		// The holders must exist before listeners are attached to them below.
		_name = new ViewHolder(Layout.findViewById(R.id.gear_name));
		_ship = new ViewHolder(Layout.findViewById(R.id.gear_ship));
		_level = new ViewHolder(Layout.findViewById(R.id.gear_level));
		
		_weaponImg = new ViewHolder(Layout.findViewById(R.id.gear_weapon_img));
		_armorImg = new ViewHolder(Layout.findViewById(R.id.gear_armor_img));
		_storageImg = new ViewHolder(Layout.findViewById(R.id.gear_storage_img));
		_engineImg = new ViewHolder(Layout.findViewById(R.id.gear_engine_img));
		_computerImg = new ViewHolder(Layout.findViewById(R.id.gear_computer_img));
		_harvesterImg = new ViewHolder(Layout.findViewById(R.id.gear_harvester_img));
		_specialImg = new ViewHolder(Layout.findViewById(R.id.gear_special_img));
		
		_weaponTxt = new ViewHolder(Layout.findViewById(R.id.gear_weapon_name));
		_armorTxt = new ViewHolder(Layout.findViewById(R.id.gear_armor_name));
		_storageTxt = new ViewHolder(Layout.findViewById(R.id.gear_storage_name));
		_engineTxt = new ViewHolder(Layout.findViewById(R.id.gear_engine_name));
		_computerTxt = new ViewHolder(Layout.findViewById(R.id.gear_computer_name));
		_harvesterTxt = new ViewHolder(Layout.findViewById(R.id.gear_harvester_name));
		_specialTxt = new ViewHolder(Layout.findViewById(R.id.gear_special_name));
		
		_ep = new ViewHolder(Layout.findViewById(R.id.gear_ep));
		_offense = new ViewHolder(Layout.findViewById(R.id.gear_offense));
		_defense = new ViewHolder(Layout.findViewById(R.id.gear_defense));
		
		// item types: 1 weapon, 2 armor, 3 storage, 4 harvester, 5 engine, 6 computer, 7 special
		Layout.setOnClickListener(new View.OnClickListener() {
			// A tap on the layout that no slot icon handles closes the dialog.
			public void onClick(View v) { hide(); }
		});
		// Each slot icon passes its own type constant, so one method serves all seven slots.
		_weaponImg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) { tryUnequip(EquipmentItem.WEAPON); }
		});
		_armorImg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) { tryUnequip(EquipmentItem.ARMOR); }
		});
		_storageImg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) { tryUnequip(EquipmentItem.STORAGE); }
		});
		_engineImg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) { tryUnequip(EquipmentItem.ENGINE); }
		});
		_computerImg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) { tryUnequip(EquipmentItem.COMPUTER); }
		});
		_harvesterImg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) { tryUnequip(EquipmentItem.HARVESTER); }
		});
		_specialImg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) { tryUnequip(EquipmentItem.SPECIAL); }
		});
	}
	
	/**
	 * On the local player's ship, an empty slot opens a picker of bank items of that type and a
	 * filled slot opens the item popup with an unequip request. On another player's ship the popup
	 * only shows the item. A missing ship just plays the refusal sound, and any exception is
	 * printed and swallowed so a tap cannot crash the dialog.
	 */
	private final void tryUnequip(final byte itemType) {
		try {
			ShipEntity ship = (ShipEntity) Game.State.getEntity(_shipId);
			if (ship != null) {
				EquipmentItem item = ship.getEquipment(itemType);
				if (ship.ID == Game.MyID) {
					if (item == null) {
						// Keeps only bank items whose Type equals the slot; for example, an empty
						// armor slot with two armor items and one engine banked lists only the two
						// armor items.
						ArrayList<EquipmentItem> items = new ArrayList<EquipmentItem>();
						for(EquipmentItem i : Game.Bank) {
							if (i.Type == itemType) items.add(i);
						}
						if (!items.isEmpty()) {
							new SelectItemRequestCommand(Parent, "Equip Item", "Equip", items, new RequestItemEquip(), true);
							
						} else { 
							Game.showPopup("Equip Item Failed\n\nNo items of that type are in your bank!");
						}
					} else {
						Parent.Dialogs.ItemPopup.show(item, new RequestItemUnequip(item), "UnEquip");
					}
				} else {
					Parent.Dialogs.ItemPopup.show(item);
				}
			} else { 
				Sound.UI_BUTTON_NO();
			}
		} catch (Exception e) { e.printStackTrace(); }
	}

	/**
	 * Opens first, then records the ship; later update calls and slot taps read this id.
	 */
	public final void show(final int shipId) {
		super.show();
		_shipId = shipId;
	}
	
	@Override
	public final void hide() {
		super.hide();
		_shipId = Integer.MIN_VALUE;
	}
	
	/**
	 * An equipped item shows its name in its item color along with its icon; an empty slot shows
	 * the given title in gray and image id 0.
	 */
	private final void setEquipmentItem(EquipmentItem item, ViewHolder img, ViewHolder name, String title) {
		if(item != null) {
			name.setText(item.getName(), Utility.getItemColor(item));
			img.setImage(Media.getItemIconId(item));
		} else {
			name.setText(title, Color.GRAY);
			img.setImage(0);
		}
	}
	
	@Override
	public void update(ClientPlayer myPlayer, ShipEntity myShip,
			ClientSector mySector) {
		// Re-reads the ship on every refresh, and closes the dialog once the ship can no longer be
		// found.
		ShipEntity ship = (ShipEntity) Game.State.getEntity(_shipId);
		if (ship == null) { 
			hide();

		} else { 
			ClientPlayer player = Game.State.getPlayer(_shipId);
			
			setEquipmentItem(ship.Weapon, _weaponImg, _weaponTxt, "WEAPON");
			setEquipmentItem(ship.Armor, _armorImg, _armorTxt, "ARMOR");
			setEquipmentItem(ship.Storage, _storageImg, _storageTxt, "STORAGE");
			setEquipmentItem(ship.Computer, _computerImg, _computerTxt, "COMPUTER");
			setEquipmentItem(ship.Engine, _engineImg, _engineTxt, "ENGINE");
			setEquipmentItem(ship.Harvester, _harvesterImg, _harvesterTxt, "HARVESTER");
			setEquipmentItem(ship.Special, _specialImg, _specialTxt, "SPECIAL");
			
			// The damage range runs from minDamage to twice minDamage. Millisecond values are
			// divided by 1000 for display, so a 2500 ms weapon speed shows as 2.5 Seconds.
			final float dps = ship.getDPS();
			final int wepSpeed = ship.getWeaponSpeedMS();
			final int minDamage = (int)ship.getMinDamage(dps, wepSpeed);
			final int regenSpeed = ship.getRepairSpeedMS();
			final int regenMax = ship.getRepairMaxHull();
			final int maxDamage = (minDamage * 2);
			final float level = (ship.getLevel());
			final float moveSpeed = (ship.getMoveSpeedMS() / 1000.0f);
			final int maxHull = ship.getMaxHull();
			// Fractions are scaled to percent; an incoming modifier of -0.15 shows as -15% Damage
			// Reduction.
			final float incDmgMod = (ship.getIncomingDamageMod() * 100);
			final float outDmgMod = (ship.getOutgoingDamageMod() * 100);
			// Shown as total percent of normal damage, so a modifier of 0.5 reads as +150%
			// Critical Damage.
			final float critDmgMod = (100 + (ship.getCriticalDamageMod() * 100));
			final float repairMod = (ship.getOutgoingRepairMod() * 100);
			final int resourceCap = ship.getResourceCapacity();
			final int harvestCap = ship.getHarvestCapacity();
			final float evasionChance = (ship.getEvasionChance());
			final float critChance = (ship.getCriticalChance());
			final float splashChance = (ship.getSplashChance());
			final float hitChance = (ship.getHitChance());
			final float stunChance = (ship.getStunChance());
			final float stunDuration = (ship.getStunDurationMSAdjust() / 1000.0f);
			final float grappleChance = (ship.getGrappleChance());
			final float stunResist = (ship.getStunResist());
			final float grappleResist = (ship.getGrappleResist());
			final float critResist = (ship.getCriticalResist());
			final float splashResist = (ship.getSplashResist());
			final float xpMod = ship.getXpMod() * 100.0f;
			// The level is fractional, so the next level is its integer part plus one; level 7.42
			// gives level 8 and XP to go of LevelXP[8] minus current XP.
			final int nextLevel = (int)level + 1;
			final int xpToLevel = LevelHelper.LevelXP[nextLevel] - ship.XP;
			
			StringBuilder attackInfo = new StringBuilder(500);
			StringBuilder defenseInfo = new StringBuilder(500);
			
			// Offense block order: damage range and interval, signed stat lines, a blank line,
			// then XP gain, total XP and XP remaining.
			attackInfo.append(new StringBuilder(String.valueOf(minDamage))
			.append(" to ").append(maxDamage).append(" Damage / ")
			.append(StringUtility.roundOneDecimals(wepSpeed/1000f))
			.append(" Seconds\n").toString());
			
			appendStatDescription(attackInfo, hitChance, " Hit Chance\n");
			appendStatDescription(attackInfo, outDmgMod, "% Damage\n");
			appendStatDescription(attackInfo, critDmgMod, "% Critical Damage\n");
			appendStatDescription(attackInfo, critChance, " Critical Chance\n");
			appendStatDescription(attackInfo, splashChance, " Splash Chance\n");
			appendStatDescription(attackInfo, grappleChance, " Grapple Chance\n");
			appendStatDescription(attackInfo, stunChance, " Stun Chance\n");
			appendStatDescription(attackInfo, stunDuration, " Stun Duration\n\n");
			
			appendStatDescription(attackInfo, xpMod, "% XP Gain\n");
			
			attackInfo.append(new StringBuilder(String.valueOf(StringUtility.getCommas(ship.XP)))
			.append(" XP Total\n").toString());
			attackInfo.append(new StringBuilder(String.valueOf(StringUtility.getCommas(xpToLevel)))
			.append(" XP to Level ").append(nextLevel).toString());
					
			// Defense block order: repair per interval, max hull, signed resist lines, a blank
			// line, then capacities and move speed.
			defenseInfo.append(new StringBuilder(String.valueOf(StringUtility.getCommas(regenMax)))
			.append(" Hull Repair / ")
			.append(StringUtility.roundOneDecimals(regenSpeed/1000f))
			.append(" Seconds\n").toString());
			
			defenseInfo.append(new StringBuilder(String.valueOf(StringUtility.getCommas(maxHull)))
			.append(" Max Hull\n").toString());
					
			appendStatDescription(defenseInfo, evasionChance, " Evasion\n");
			// A zero or negative incoming modifier is labeled reduction, and a positive one is
			// labeled vulnerable.
			appendStatDescription(defenseInfo, incDmgMod, (incDmgMod <= 0.0f ? "% Damage Reduction\n" : "% Damage Vulnerable\n"));
			appendStatDescription(defenseInfo, repairMod, "% Hull Repair\n");
			appendStatDescription(defenseInfo, critResist, " Critical Resist\n");
			appendStatDescription(defenseInfo, splashResist, " Splash Resist\n");
			appendStatDescription(defenseInfo, grappleResist, " Grapple Resist\n");
			appendStatDescription(defenseInfo, stunResist, " Stun Resist\n\n");
			
			defenseInfo.append(new StringBuilder(String.valueOf(StringUtility.getCommas(harvestCap)))
			.append(" Harvest Capacity\n").toString());
			
			defenseInfo.append(new StringBuilder(String.valueOf(StringUtility.getCommas(resourceCap)))
			.append(" Resource Capacity\n").toString());
			
			defenseInfo.append(new StringBuilder(String.valueOf(StringUtility.roundOneDecimals(moveSpeed)))
			.append(" Second Move Speed").toString());
			
			_name.setText(player.Name);
			_level.setText("Level " + StringUtility.roundTwoDecimals(level));
			_ship.setText(ship.getName());
			
			_ep.setText(new StringBuilder(String.valueOf(ship.getUsedEP()))
				.append(" of ").append(ship.getMaxEP()).append(" EquipPoints Used").toString());
			_offense.setText(attackInfo.toString());
			_defense.setText(defenseInfo.toString());
		}
	}
	
	/**
	 * Only values of zero or more get an explicit plus sign, so 3.5 gets one and -2 does not.
	 */
	private static final void appendStatDescription(StringBuilder sb, float stat, String desc) {
		if(stat >= 0) sb.append("+");
		sb.append(StringUtility.roundTwoDecimals(stat));
		sb.append(desc);
	}
}
