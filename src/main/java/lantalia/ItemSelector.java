/*
 * Keeps a strip of icon views for a list of equipment items and tracks which one is selected.
 * setTextViews grows the strip to the list size, reuses views by position, marks the selected
 * entry and hides any extra views. clear resets every existing view and the selection. Tapping an
 * icon only records its index; the highlight and _selectedItem follow on the next set or
 * setCustomItem call that has items. Callers pass the same LinearLayout and ItemView on every
 * call, because the selector stores only per-view holders.
 */
package lantalia;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import lantalia.lib.EquipmentItem;

public class ItemSelector extends GameActivityComponent
{
    /**
     * One instance is shared by all selectors, and each constructor sets its margins again to 2 px
     * left and right.
     */
    private static final LinearLayout.LayoutParams _params = 
            new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
    
    /**
     * Caches one ViewHolder per icon view, so repeated refreshes reuse holders instead of creating
     * new ones.
     */
    private final HashMap<View, ViewHolder> _holders = new HashMap<View, ViewHolder>();
    private final int _standardGravity = Gravity.BOTTOM | Gravity.RIGHT;
    private final int _focusGravity = Gravity.CENTER;
    
    private int _selectedIndex;
    private EquipmentItem _selectedItem;
    
    private final View.OnClickListener _click;
    
    public ItemSelector(GameActivity parent, LinearLayout itemList,
            ItemView itemInfo)
    {
        super(parent);
        
        _params.setMargins(2, 0, 2, 0);
        
        _click = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    // The tag is the view's position in the list, set when the view was added.
                    _selectedIndex = (Integer)v.getTag();
                    Sound.UI_BUTTON();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        };
        
        // Resets any views already in the list and starts with no selection (-1).
        clear(itemList, itemInfo);
    }
    
    public final void clear(LinearLayout itemList, ItemView itemInfo)
    {
        itemInfo.set(null, null);
        
        _selectedItem = null;
        _selectedIndex = -1;
        
        for (int i = 0; i < itemList.getChildCount(); i++)
        {
            View view = itemList.getChildAt(i);
            ViewHolder holder = getHolder(itemList, view);
            
            initIcon(holder);
        }
    }
    
    /**
     * Returns the cached holder for a view, creating and caching one the first time that view is
     * seen.
     */
    private final ViewHolder getHolder(LinearLayout itemList, View view)
    {
        ViewHolder holder = _holders.get(view);
        
        if (holder == null)
        {
            holder = new ViewHolder(view);
            _holders.put(view, holder);
        }
        
        return holder;
    }
    
    private final void initIcon(ViewHolder icon)
    {
        icon.setBackgroundImage(Integer.MIN_VALUE);
        icon.setText("", Color.WHITE);
        icon.setLayoutParams(_params);
        icon.setGravity(_standardGravity);
        icon.setTextSize(14);
        icon.setTypeface(null, Typeface.BOLD);
        icon.hide();
        
        // Every icon that is reset gets the listener that records its index.
        icon.setOnClickListener(_click);
    }
    
    public final EquipmentItem getSelectedItem()
    {
        return _selectedItem;
    }
    
    public final int getSelectedIndex()
    {
        return _selectedIndex;
    }
    
    public final void set(LinearLayout itemList, ItemView itemInfo,
            ArrayList<EquipmentItem> items, String addInfo)
    {
        if (items != null)
        {
            // The details are set from _selectedItem as left by the previous refresh, before
            // setTextViews recomputes it from the current index.
            itemInfo.set(_selectedItem, addInfo);
            setTextViews(itemList, items);
        }
        else
        {
            clear(itemList, itemInfo);
        }
    }
    
    public final void set(LinearLayout itemList, ItemView itemInfo,
            ArrayList<EquipmentItem> items)
    {
        set(itemList, itemInfo, items, null);
    }
    
    /**
     * Works like set but leaves the item details untouched; the overload below updates only the
     * details.
     */
    public final void setCustomItem(LinearLayout itemList, ItemView itemInfo,
            ArrayList<EquipmentItem> items)
    {
        if (items != null)
        {
            setTextViews(itemList, items);
        }
        else
        {
            clear(itemList, itemInfo);
        }
    }
    
    public final void setCustomItem(LinearLayout itemList, ItemView itemInfo,
            String addInfo)
    {
        itemInfo.set(_selectedItem, addInfo);
    }
    
    private final void setTextViews(LinearLayout itemList,
            ArrayList<EquipmentItem> items)
    {
        // Grows the strip on demand, e.g. with 3 items and 1 child view, two TextViews are added
        // with tags 1 and 2.
        while (items.size() > itemList.getChildCount())
        {
            View view = new TextView(Parent);
            ViewHolder holder = getHolder(itemList, view);
            
            initIcon(holder);
            
            view.setTag(itemList.getChildCount());
            itemList.addView(view);
        }
        
        // Clamps the index: with index 4 and 3 items, the last item (2) is selected; with -1 and a
        // non-empty list, the first is selected. An empty list sets the index to -1 through the
        // first branch.
        if (_selectedIndex >= items.size())
        {
            _selectedIndex = items.size() - 1;
        }
        else if (items.size() > 0 && _selectedIndex < 0)
        {
            _selectedIndex = 0;
        }
        
        _selectedItem = null;
        int index;
        for (index = 0; index < items.size(); index++)
        {
            EquipmentItem item = items.get(index);
            View view = itemList.getChildAt(index);
            ViewHolder holder = getHolder(itemList, view);
            
            holder.setBackgroundImage(Media.getItemIconId(item));
            holder.show();
            
            if (index == _selectedIndex)
            {
                _selectedItem = item;
                    
                // The selected icon replaces its tag text with a large, centered green marker.
                holder.setText("[-]", Color.GREEN);
                holder.setGravity(_focusGravity);
                holder.setTextSize(24);
            }
            else
            {                    
                holder.setText(item.getIconTag(), Color.WHITE);
                holder.setGravity(_standardGravity);
                holder.setTextSize(14);
            }
        }
        
        // hide leftover views beyond the item count
        for (; index < itemList.getChildCount(); index++)
        {
            View view = itemList.getChildAt(index);
            ViewHolder holder = getHolder(itemList, view);
                    
            holder.hide();
        }
        
        // No item matched, which happens only for an empty list, so the selection resets to -1.
        if (_selectedItem == null)
        {
            _selectedIndex = -1;
        }
    }
}
