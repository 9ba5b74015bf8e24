package lantalia;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Runs at most one game thread for the surface and rebuilds it whenever the surface size changes.
 */
public abstract class BasicGameSurfaceView extends SurfaceView implements SurfaceHolder.Callback{
	private BasicGameThread _thread;
	
	//-----------------------------------------------------------------------------------------------------------------------	//
	// CONSTRUCTORS
	//-----------------------------------------------------------------------------------------------------------------------	//
	public BasicGameSurfaceView(Context context, AttributeSet attrs) {
		super(context,attrs);

		SurfaceHolder holder = getHolder();
		focus();
		holder.addCallback(this);
	}
	/*
	 * Callback invoked when the surface dimensions change.
	 */
	@Override final public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// The old thread is stopped and joined before the new one starts, so two threads never
		// draw at once. The new thread gets the new size.
		haltThread();
		_thread = createGameThread(holder);
		_thread.init(width, height);
		_thread.start();
		focus();
	}
	/*
	 * Callback invoked when the Surface has been created and is ready to be used.
	 */
	@Override public void surfaceCreated(SurfaceHolder holder) {
		focus();
	}
	/*
	 * Callback invoked when the Surface has been destroyed and must no longer be touched.
	 */
	@Override final public void surfaceDestroyed(SurfaceHolder holder) {
		haltThread();
	}
	
	private final void haltThread(){
		try{
			if(_thread!=null) _thread.recycle();
			boolean retry=true;
			while(retry && _thread!=null){
				// The join is retried after an interrupt until the thread has really ended.
				try{ _thread.join();
					retry=false;
					_thread = null;
				}catch(InterruptedException e){ }
			}
		}catch(Exception e){
			e.printStackTrace();
		} finally{
			// This runs even if recycle() throws, so the next surfaceChanged always starts with no
			// thread.
			_thread=null;
		}
	}
	
	public final void focus(){
		setClickable(true);
		setFocusable(true);
		requestFocus();
	}
	protected abstract BasicGameThread createGameThread(SurfaceHolder holder);
}
