/*
 * Wraps one Android View and forwards visibility, enablement, listener and appearance calls to it,
 * skipping any call that would not change what the view already shows. Backgrounds, image, plain
 * text, text color and compound drawables are compared against cache fields held by this holder.
 * Visibility, enablement, gravity and layout params are compared against the view's own current
 * state. The cache fields use Integer.MIN_VALUE (or null for text) as "nothing applied yet", so
 * the first set always reaches the view, and dispose() returns the background, image and drawable
 * slots to that marker.
 */
package lantalia;

import android.graphics.Typeface;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ViewHolder {

	private final static String TAG = "RON.ViewHolder";
	/**
	 * These are the last values handed to the view through this holder. Changing the view directly
	 * leaves them stale, and a later set with the cached value is then skipped.
	 */
	private int _lastBackgroundColor = Integer.MIN_VALUE;
	private int _lastBackgroundResId = Integer.MIN_VALUE;
	private int _lastImgId = Integer.MIN_VALUE;
	private String _lastText = null;
	private int _lastTextColor = Integer.MIN_VALUE;
	
	/**
	 * Compound drawable ids last passed to setDrawables, in left, top, right, bottom order; a
	 * change in any one of the four reapplies all four.
	 */
	private int _leftResId = Integer.MIN_VALUE;
	private int _topResId = Integer.MIN_VALUE;
	private int _rightResId = Integer.MIN_VALUE;
	private int _bottomResId = Integer.MIN_VALUE;
	
	private final View _v;
	private final ImageView _imageView;
	private final TextView _textView;
	
	public ViewHolder(View v) {
		_v = v;
		// The typed views are resolved once here. A null means the wrapped view is not of that
		// kind, and the setters that check for it then do nothing.
		_imageView = (v instanceof ImageView) ? (ImageView)v : null;
		_textView = (v instanceof TextView) ? (TextView)v : null;
	}

	public final View findViewById(int id){
		
		return _v.findViewById(id);
		
	}
	
	public final void setTag(Object tag){
		
		_v.setTag(tag);
		
	}
	
	public final Object getTag(){
		
		return _v.getTag();
		
	}
	
	public final boolean isVisible(){
		
		return _v.getVisibility() == View.VISIBLE;
		
	}
	
	public final boolean isHidden(){
		
		// True for both INVISIBLE and GONE.
		return _v.getVisibility() != View.VISIBLE;
		
	}
	
	public final void setVisible(boolean v){
		
		if(v) show();
		else hide();
		
	}
	
	public final void show(){
		
		if(_v.getVisibility() != View.VISIBLE) _v.setVisibility(View.VISIBLE);
		
	}
	
	/**
	 * GONE also gives up the view's layout space, while invisible() keeps it.
	 */
	public final void hide(){
		
		if(_v.getVisibility() != View.GONE) _v.setVisibility(View.GONE);
		
	}
	
	public final void invisible(){

		if(_v.getVisibility() != View.INVISIBLE) _v.setVisibility(View.INVISIBLE);
		
	}
	
	public final void setEnabled(boolean val){
		
		if(val) enable();
		else disable();
		
	}
	
	public final void enable(){
		
		if(!_v.isEnabled()) _v.setEnabled(true);
		
	}
	
	public final void disable(){
		
		if(_v.isEnabled()) _v.setEnabled(false);
		
	}
	
	/**
	 * Drops image and drawable references so their bitmaps can be freed, and forgets them in the
	 * caches so that setting them again applies them.
	 */
	public final void dispose(){
		
		// The text and text color caches are left as they are, since only the image, background
		// and drawable slots are reset here.
		_lastBackgroundColor = _lastBackgroundResId = _lastImgId = Integer.MIN_VALUE;
		_leftResId = _topResId = _rightResId = _bottomResId = Integer.MIN_VALUE;
		
		if(_imageView != null){
			
			// Both image paths are cleared, so the ImageView holds neither a bitmap nor a drawable
			// afterwards.
			_imageView.setImageBitmap(null);
			_imageView.setImageDrawable(null);
			_imageView.setBackgroundResource(0);
			
		}
		
		if(_textView != null){

			_textView.setBackgroundResource(0);
			_textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			
		}
		
	}
	
	public final void setOnClickListener(View.OnClickListener click) {
    	
    	_v.setOnClickListener(click);
    	
    }
	
    public void setOnLongClickListener(View.OnLongClickListener longClick) {
    
    	_v.setOnLongClickListener(longClick);
    
    }
	
	public void setOnTouchListener(View.OnTouchListener onTouchListener){
		
		_v.setOnTouchListener(onTouchListener);
		
	}
	
	public final void setBackgroundColor(int argb) {
		
		// MIN_VALUE is the unset marker, so it is stored and applied as 0. A cache slot can
		// therefore never hold the marker after its own set; a color replaces a background
		// image and an image a color, so each set clears the other's slot.
		if(argb == Integer.MIN_VALUE) argb = 0;
		
		if(argb != this._lastBackgroundColor){
			
			this._lastBackgroundColor = argb;
			this._lastBackgroundResId = Integer.MIN_VALUE;
			_v.setBackgroundColor(argb);
			if(Game.DEBUG){
				android.util.Log.i(TAG,"Set View Background Color");
			}
		}

	}
	
	public final void setBackgroundImage(int resId){
		
		if(resId == Integer.MIN_VALUE) resId = 0;
		
		if(resId != this._lastBackgroundResId){
			
			this._lastBackgroundResId = resId;
			// Clearing the color slot means a later setBackgroundColor with the earlier color is
			// applied again. For example, color 0xFF000000, then an image, then 0xFF000000 again
			// reaches the view the second time.
			this._lastBackgroundColor = Integer.MIN_VALUE;
			_v.setBackgroundResource(resId);
			
			if(Game.DEBUG){
				android.util.Log.i(TAG,"Set View Background Image");
			}
		
			
		}

	}
	
	public final void setImage(int resId){
		
		if(resId == Integer.MIN_VALUE) resId = 0;
		
		// For a view that is not an ImageView, the cache is left untouched and the call does
		// nothing.
		if(_imageView != null && resId != _lastImgId){
			
			this._lastImgId = resId;
			_imageView.setImageResource(resId);
			
			if(Game.DEBUG){
				android.util.Log.i(TAG,"Set ImageView Image");
			}
			
		}
		
	}
	
	/**
	 * Text and color are cached separately, so repeating the text with a new color only calls
	 * setTextColor on the view.
	 */
	public final void setText(String text, int argb){
		
		setText(text);
		setTextColor(argb);
		
	}
	
	public final void setText(String text){
		
		// Null is stored as the empty string, so setText(null) after setText("") is skipped.
		if(text == null) text = "";
		
		if(!text.equals(_lastText)){
			
			this._lastText = text;
			_textView.setText(_lastText);
			
			if(Game.DEBUG){
				android.util.Log.i(TAG,"Set TextView Text");
			}
			
		}
		
		
	}
	
	/**
	 * Not cached and always applied. It clears _lastText, so the next plain string is applied.
	 */
	public final void setText(Spanned spanned) {

		_lastText = null;
		_textView.setText(spanned);
	
	}
	
	public final void setTextColor(int argb){
		
		// MIN_VALUE maps to 0, which is fully transparent.
		if(argb == Integer.MIN_VALUE) argb = 0;
		
		if(_textView != null && argb != _lastTextColor) {
			
			this._lastTextColor = argb;
			_textView.setTextColor(_lastTextColor);
			
			if(Game.DEBUG){
				android.util.Log.i(TAG,"Set TextView Text Color");
			}
			
		}
		
	}
	
	public final void setDrawables(int idLeft, int idTop, int idRight, int idBottom){
		
		if(idLeft == Integer.MIN_VALUE) idLeft = 0;
		if(idTop == Integer.MIN_VALUE) idTop = 0;
		if(idRight == Integer.MIN_VALUE) idRight = 0;
		if(idBottom == Integer.MIN_VALUE) idBottom = 0;
		
		// The four ids are compared as a group, so a call that repeats all four does nothing.
		if(_textView != null && (idLeft != _leftResId || idRight != _rightResId || idTop != _topResId || idBottom != _bottomResId)){
			
			this._leftResId = idLeft;
			this._topResId = idTop;
			this._rightResId = idRight;
			this._bottomResId = idBottom;
			
			_textView.setCompoundDrawablesWithIntrinsicBounds(idLeft, idTop, idRight, idBottom);
			
			if(Game.DEBUG){
				android.util.Log.i(TAG,"Set TextView drawables");
			}
			
		}
		
	}
	
	public final void setLayoutParams(LinearLayout.LayoutParams params){
		
		// This is a reference comparison, so a different params object with equal values is still
		// applied.
		if(_v.getLayoutParams() != params) _v.setLayoutParams(params);
		
	}
	
	public final void setGravity(int g){
		
		if(_textView != null && _textView.getGravity() != g) _textView.setGravity(g);
		
	}
	
	public final void setTextSize(float size){
		
		// The new size is applied in dip units.
		if(_textView != null && _textView.getTextSize() != size) _textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
		
	}

	public final void setTypeface(Typeface tf, int style){
		
		// The typeface is not cached and is applied on every call.
		if(_textView != null) _textView.setTypeface(tf, style);
		
		
	}
	
}
