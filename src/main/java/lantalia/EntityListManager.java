/*
 * Keeps two on-screen columns of entity rows in step with the entities in the current game state,
 * plus a fixed row for the player's own ship. Each column is driven by a ListItemManager that
 * reuses its existing row views in order and pools rows no longer needed, so views are not rebuilt
 * every frame. An update pass calls beginUpdate, then the getNext methods in the desired display
 * order, showing an entity on each returned row, then endUpdate, which detaches every row not
 * marked as updated during the pass. The update method decides which entity types and relations go
 * to which column and in what order, and show(attack) forwards an attack event to every combat
 * row.
 */
package lantalia;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Iterator;

import lantalia.free.mmo.R;
import lantalia.lib.AsteroidEntity;
import lantalia.lib.AttackEvent;
import lantalia.lib.CargoItemEntity;
import lantalia.lib.CargoMoneyEntity;
import lantalia.lib.CargoResourceEntity;
import lantalia.lib.Entity;
import lantalia.lib.GarrisonEntity;
import lantalia.lib.NpcEntity;
import lantalia.lib.PlanetEntity;
import lantalia.lib.RelationType;
import lantalia.lib.ShipEntity;
import lantalia.lib.StarPortEntity;
import lantalia.lib.TechEntity;

public class EntityListManager extends GameManager {
    /**
     * Log tag for the debug-only messages about rows being added to or removed from a column.
     */
    private static final String TAG = "RON.EntityListManager";

    /**
     * Recycles ListItem rows inside one LinearLayout; each child view carries its ListItem as its
     * tag and every method here casts the tag back, so only views tagged with a ListItem may be
     * children of the layout.
     */
    class ListItemManager {

        private final LinearLayout _layout;

        /**
         * Rows detached from the layout and waiting for reuse; after endUpdate none of them has a
         * parent, and a getNext method removes a row from here when it takes it back.
         */
        private final ArrayList<ListItem> _freeItems;
        //position of the next child to reuse during an update
        private int _index;

        public ListItemManager(LinearLayout layout) {
            this._freeItems = new ArrayList<ListItem>();
            this._layout = layout;
        }

        public final void hide() {
            GameActivityComponent.hide(this._layout);
        }

        public final void show() {
            GameActivityComponent.show(this._layout);
        }

        public final void show(AttackEvent attack) {
            // Walks all children and passes the attack only to combat rows; other row types ignore
            // it.
            for (int i = this._layout.getChildCount() - 1; i >= 0; i--) {
                View v = this._layout.getChildAt(i);
                ListItem item = (ListItem) v.getTag();
                if (item instanceof CombatEntityListItem) {
                    ((CombatEntityListItem) item).show(attack);
                }
            }
        }

        /**
         * Starts a pass: the scan position goes back to the first child and every row is marked
         * not updated, so endUpdate can tell which rows were used.
         */
        public final void beginUpdate() {
            this._index = 0;
            for (int i = this._layout.getChildCount() - 1; i >= 0; i--) {
                View v = this._layout.getChildAt(i);
                ListItem item = (ListItem) v.getTag();
                item.Updated = false;
            }
        }

        public final void endUpdate() {
            //reset items that were not updated and keep them for reuse
            for (int i = this._layout.getChildCount() - 1; i >= 0; i--) {
                View v = this._layout.getChildAt(i);
                ListItem item = (ListItem) v.getTag();
                if (!item.Updated) {
                    item.reset();
                    this._freeItems.add(item);
                }
            }

            //remove unused root views from layout
            for (ListItem item : this._freeItems) {
                // Only rows still attached are removed; rows pooled in earlier passes have no
                // parent and are skipped.
                if (item.Layout.getParent() != null) {
                    this._layout.removeView(item.Layout);
                    if (Game.DEBUG) {
                        Log.i(EntityListManager.TAG, "REMOVED " + item.getClass().getSimpleName() + " from LinearLayout");
                    }
                }
            }
        }

        //use index marker to loop through list
        private final ListItem getNextListItem() {
            // Returns the child at _index and advances past it, or null without advancing at the
            // end of the layout, so after an exhausted scan _index equals the child count.
            View child = this._layout.getChildAt(this._index);
            ListItem item;
            if (child == null) {
                item = null;
            } else {
                this._index++;
                item = (ListItem) child.getTag();
            }
            return item;
        }

        /**
         * Reuses the next StarPortListItem at or after the scan position, skipping rows of other
         * types. Since _index only moves forward, a skipped row cannot be reached again this pass
         * and is pooled at endUpdate unless already marked. Example: children Ship, StarPort with
         * _index 0 return the StarPort and leave _index at 2, passing over the Ship.
         */
        public final StarPortListItem getNextStarPortListItem() {
            ListItem item = this.getNextListItem();
            while (item != null && !(item instanceof StarPortListItem)) {
                item = this.getNextListItem();
            }
            // No matching row remained, so one is taken from the pool, or created when the pool
            // has none of this type, and appended at the end of the layout.
            if (item == null) {
                Iterator<ListItem> i = this._freeItems.iterator();
                while (item == null && i.hasNext()) {
                    ListItem free = i.next();
                    if (free instanceof StarPortListItem) {
                        item = free;
                        i.remove();
                    }
                }
                if (item == null) {
                    item = new StarPortListItem(EntityListManager.this.Parent);
                }
                this._layout.addView(item.Layout);
                // Advancing past the appended row keeps _index equal to the child count, so later
                // calls in the pass keep appending instead of revisiting this row.
                this._index++;
                if (Game.DEBUG) {
                    Log.i(EntityListManager.TAG, "ADD StarPortListItem to LinearLayout");
                }
            }
            return (StarPortListItem) item;
        }

        /**
         * Same scan, pool and append steps as the star-port version, handing out AsteroidListItem
         * rows.
         */
        public final AsteroidListItem getNextResourceNodeListItem() {
            ListItem item = this.getNextListItem();
            while (item != null && !(item instanceof AsteroidListItem)) {
                item = this.getNextListItem();
            }
            if (item == null) {
                Iterator<ListItem> i = this._freeItems.iterator();
                while (item == null && i.hasNext()) {
                    ListItem free = i.next();
                    if (free instanceof AsteroidListItem) {
                        item = free;
                        i.remove();
                    }
                }
                if (item == null) {
                    item = new AsteroidListItem(EntityListManager.this.Parent);
                }
                this._layout.addView(item.Layout);
                this._index++;
                if (Game.DEBUG) {
                    Log.i(EntityListManager.TAG, "ADD ResourceNodeListItem to LinearLayout");
                }
            }
            return (AsteroidListItem) item;
        }

        /**
         * Same scan, pool and append steps, for GarrisonListItem rows.
         */
        public final GarrisonListItem getNextGarrisonListItem() {
            ListItem item = this.getNextListItem();
            while (item != null && !(item instanceof GarrisonListItem)) {
                item = this.getNextListItem();
            }
            if (item == null) {
                Iterator<ListItem> i = this._freeItems.iterator();
                while (item == null && i.hasNext()) {
                    ListItem free = i.next();
                    if (free instanceof GarrisonListItem) {
                        item = free;
                        i.remove();
                    }
                }
                if (item == null) {
                    item = new GarrisonListItem(EntityListManager.this.Parent);
                }
                this._layout.addView(item.Layout);
                this._index++;
                if (Game.DEBUG) {
                    Log.i(EntityListManager.TAG, "ADD GarrisonListItem to LinearLayout");
                }
            }
            return (GarrisonListItem) item;
        }

        /**
         * Same scan, pool and append steps, for PlanetListItem rows.
         */
        public final PlanetListItem getNextPlanetListItem() {
            ListItem item = this.getNextListItem();
            while (item != null && !(item instanceof PlanetListItem)) {
                item = this.getNextListItem();
            }
            if (item == null) {
                Iterator<ListItem> i = this._freeItems.iterator();
                while (item == null && i.hasNext()) {
                    ListItem free = i.next();
                    if (free instanceof PlanetListItem) {
                        item = free;
                        i.remove();
                    }
                }
                if (item == null) {
                    item = new PlanetListItem(EntityListManager.this.Parent);
                }
                this._layout.addView(item.Layout);
                this._index++;
                if (Game.DEBUG) {
                    Log.i(EntityListManager.TAG, "ADD PlanetListItem to LinearLayout");
                }
            }
            return (PlanetListItem) item;
        }

        /**
         * Same scan, pool and append steps, for TechListItem rows.
         */
        public final TechListItem getNextTechListItem() {
            ListItem item = this.getNextListItem();
            while (item != null && !(item instanceof TechListItem)) {
                item = this.getNextListItem();
            }
            if (item == null) {
                Iterator<ListItem> i = this._freeItems.iterator();
                while (item == null && i.hasNext()) {
                    ListItem free = i.next();
                    if (free instanceof TechListItem) {
                        item = free;
                        i.remove();
                    }
                }
                if (item == null) {
                    item = new TechListItem(EntityListManager.this.Parent);
                }
                this._layout.addView(item.Layout);
                this._index++;
                if (Game.DEBUG) {
                    Log.i(EntityListManager.TAG, "ADD TechListItem to LinearLayout");
                }
            }
            return (TechListItem) item;
        }

        /**
         * Same steps for ShipListItem rows; update requests these from several loops, so one pass
         * may take many ship rows in a row.
         */
        public final ShipListItem getNextShipListItem() {
            ListItem item = this.getNextListItem();
            while (item != null && !(item instanceof ShipListItem)) {
                item = this.getNextListItem();
            }
            if (item == null) {
                Iterator<ListItem> i = this._freeItems.iterator();
                while (item == null && i.hasNext()) {
                    ListItem free = i.next();
                    if (free instanceof ShipListItem) {
                        item = free;
                        i.remove();
                    }
                }
                if (item == null) {
                    item = new ShipListItem(EntityListManager.this.Parent);
                }
                this._layout.addView(item.Layout);
                this._index++;
                if (Game.DEBUG) {
                    Log.i(EntityListManager.TAG, "ADD ShipListItem to LinearLayout");
                }
            }
            return (ShipListItem) item;
        }

        /**
         * Same scan, pool and append steps, for CargoMoneyListItem rows.
         */
        public final CargoMoneyListItem getNextCargoMoneyListItem() {
            ListItem item = this.getNextListItem();
            while (item != null && !(item instanceof CargoMoneyListItem)) {
                item = this.getNextListItem();
            }
            if (item == null) {
                Iterator<ListItem> i = this._freeItems.iterator();
                while (item == null && i.hasNext()) {
                    ListItem free = i.next();
                    if (free instanceof CargoMoneyListItem) {
                        item = free;
                        i.remove();
                    }
                }
                if (item == null) {
                    item = new CargoMoneyListItem(EntityListManager.this.Parent);
                }
                this._layout.addView(item.Layout);
                this._index++;
                if (Game.DEBUG) {
                    Log.i(EntityListManager.TAG, "ADD CargoMoneyListItem to LinearLayout");
                }
            }
            return (CargoMoneyListItem) item;
        }

        /**
         * Same scan, pool and append steps, for CargoItemListItem rows.
         */
        public final CargoItemListItem getNextCargoItemListItem() {
            ListItem item = this.getNextListItem();
            while (item != null && !(item instanceof CargoItemListItem)) {
                item = this.getNextListItem();
            }
            if (item == null) {
                Iterator<ListItem> i = this._freeItems.iterator();
                while (item == null && i.hasNext()) {
                    ListItem free = i.next();
                    if (free instanceof CargoItemListItem) {
                        item = free;
                        i.remove();
                    }
                }
                if (item == null) {
                    item = new CargoItemListItem(EntityListManager.this.Parent);
                }
                this._layout.addView(item.Layout);
                this._index++;
                if (Game.DEBUG) {
                    Log.i(EntityListManager.TAG, "ADD CargoItemListItem to LinearLayout");
                }
            }
            return (CargoItemListItem) item;
        }

        /**
         * Same scan, pool and append steps, for CargoResourceListItem rows.
         */
        public final CargoResourceListItem getNextCargoResourceListItem() {
            ListItem item = this.getNextListItem();
            while (item != null && !(item instanceof CargoResourceListItem)) {
                item = this.getNextListItem();
            }
            if (item == null) {
                Iterator<ListItem> i = this._freeItems.iterator();
                while (item == null && i.hasNext()) {
                    ListItem free = i.next();
                    if (free instanceof CargoResourceListItem) {
                        item = free;
                        i.remove();
                    }
                }
                if (item == null) {
                    item = new CargoResourceListItem(EntityListManager.this.Parent);
                }
                this._layout.addView(item.Layout);
                this._index++;
                if (Game.DEBUG) {
                    Log.i(EntityListManager.TAG, "ADD CargoResourceListItem to LinearLayout");
                }
            }
            return (CargoResourceListItem) item;
        }

        /**
         * Same scan, pool and append steps, for NpcListItem rows.
         */
        public final NpcListItem getNextNpcListItem() {
            ListItem item = this.getNextListItem();
            while (item != null && !(item instanceof NpcListItem)) {
                item = this.getNextListItem();
            }
            if (item == null) {
                Iterator<ListItem> i = this._freeItems.iterator();
                while (item == null && i.hasNext()) {
                    ListItem free = i.next();
                    if (free instanceof NpcListItem) {
                        item = free;
                        i.remove();
                    }
                }
                if (item == null) {
                    item = new NpcListItem(EntityListManager.this.Parent);
                }
                this._layout.addView(item.Layout);
                this._index++;
                if (Game.DEBUG) {
                    Log.i(EntityListManager.TAG, "ADD NpcListItem to LinearLayout");
                }
            }
            return (NpcListItem) item;
        }
    }

    /**
     * Row for the player's own ship, bound to a fixed view from the activity instead of either
     * list, so it is never pooled or removed.
     */
    private final ShipListItem _myShipItem;

    /**
     * _friendList fills the friendlist layout and _enemyList the enemylist layout; update decides
     * which entities each one shows.
     */
    private final ListItemManager _friendList;
    private final ListItemManager _enemyList;

    public EntityListManager(GameActivity parent) {
        super(parent);
        View myShip = parent.findViewById(R.id.myshipitem);
        this._myShipItem = new ShipListItem(parent,myShip);

         this._friendList = new ListItemManager((LinearLayout) parent.findViewById(R.id.friendlist));
         this._enemyList = new ListItemManager((LinearLayout) parent.findViewById(R.id.enemylist));
    }

    /**
     * Forwards an attack event to the own-ship row and to every combat row in both columns.
     */
    public final void show(AttackEvent attack) {
        this._myShipItem.show(attack);
        this._friendList.show(attack);
        this._enemyList.show(attack);
    }

    @Override
    public void updateModeMainMenu() {

    }

    @Override
    public void updateModeGame(ClientPlayer myPlayer, ShipEntity myShip, ClientSector mySector) {
        // When the UI is hidden and scroll display is off, both columns are hidden, but they are
        // still updated below so they are current once shown again.
        if (GameSurfaceView.HideUI && !GameSettings.ShowUIScroll) {
            this._friendList.hide();
            this._enemyList.hide();

        } else {
            this._friendList.show();
            this._enemyList.show();
        }
        this.update(myShip, mySector, Game.State.getEntityAL());
    }


    /**
     * Each entity category gets its own loop over the full entity list, so rows appear grouped by
     * category in the order of these loops whatever the list's order; within a category they
     * follow the list order.
     */
    private final void update(ShipEntity myShip, ClientSector sector, ArrayList<Entity> entities) {
        this._myShipItem.show(myShip);

        this._friendList.beginUpdate();
        for (Entity e : entities) {
            // Star ports come first in the friend column, followed by cargo and asteroids, which
            // share one loop and so stay in list order relative to each other.
            if (e.Type == Entity.STARPORT) {
                this._friendList.getNextStarPortListItem().show((StarPortEntity) e);
            }
        }
        for (Entity e : entities) {
            switch (e.Type) {
                case Entity.CARGO_MONEY:
                    this._friendList.getNextCargoMoneyListItem().show((CargoMoneyEntity) e);
                    break;
                case Entity.CARGO_ITEM:
                    this._friendList.getNextCargoItemListItem().show((CargoItemEntity) e);
                    break;
                case Entity.CARGO_RESOURCE:
                    this._friendList.getNextCargoResourceListItem().show((CargoResourceEntity) e);
                    break;
                case Entity.ASTEROID:
                    this._friendList.getNextResourceNodeListItem().show((AsteroidEntity) e);
                    break;
            }
        }

        // Allied ships go to the friend column only in the two-column layout; with OneColumn they
        // are added to the enemy column further down.
        if (!GameSettings.OneColumn) {
            for (Entity e : entities) {
                if (e.Type == Entity.SHIP && e.Relation == RelationType.ALLY) {
                    this._friendList.getNextShipListItem().show((ShipEntity) e);
                }
            }
        }
        this._friendList.endUpdate();

        this._enemyList.beginUpdate();
        // The enemy column is filled in this order: planets, garrisons, tech, NPCs, enemy ships,
        // allied ships when OneColumn is set, then neutral ships and ships with no relation.
        for (Entity e : entities) {
            if (e.Type == Entity.PLANET) {
                this._enemyList.getNextPlanetListItem().show((PlanetEntity) e);
            }
        }
        for (Entity e : entities) {
            if (e.Type == Entity.GARRISON) {
                this._enemyList.getNextGarrisonListItem().show((GarrisonEntity) e);
            }
        }
        for (Entity e : entities) {
            if (e.Type == Entity.TECH) {
                this._enemyList.getNextTechListItem().show((TechEntity) e);
            }
        }
        for (Entity e : entities) {
            if (e.Type == Entity.NPC) {
                this._enemyList.getNextNpcListItem().show((NpcEntity) e);
            }
        }
        for (Entity e : entities) {
            if (e.Type == Entity.SHIP && e.Relation == RelationType.ENEMY) {
                this._enemyList.getNextShipListItem().show((ShipEntity) e);
            }
        }
        // With OneColumn, allies are listed after enemy ships and before neutral ones.
        if (GameSettings.OneColumn) {
            for (Entity e : entities) {
                if (e.Type == Entity.SHIP && e.Relation == RelationType.ALLY) {
                    this._enemyList.getNextShipListItem().show((ShipEntity) e);
                }
            }
        }
        for (Entity e : entities) {
            // Ships with any relation other than those checked in these loops appear in neither
            // column.
            if (e.Type == Entity.SHIP && (e.Relation == RelationType.NEUTRAL || e.Relation == RelationType.NONE)) {
                this._enemyList.getNextShipListItem().show((ShipEntity) e);
            }
        }
        // Rows whose entities are gone, or that were passed over by the scan, are reset and pooled
        // here.
        this._enemyList.endUpdate();
    }
}
