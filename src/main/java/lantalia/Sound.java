/*
 * Plays game audio from static state: short effects through a lazily built SoundPool and one
 * looping track through a MediaPlayer. play only adds SoundEvents to a pending list, under rules
 * that drop duplicates and let collapse and expand sounds override button sounds. playSounds,
 * which needs a Context, later plays that list and empties it. Separate 0–3 levels for UI, combat
 * and music set the gain, and PAUSE blocks effects. recycleSounds and stopMusic release the
 * players, and later calls rebuild them on demand.
 */
package lantalia;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.Iterator;

import lantalia.free.mmo.R;

public final class Sound {
	private static final String TAG = "RON.Sound";
	
	/**
	 * While true, play queues nothing and playSounds discards the queue; it starts true.
	 */
	public static boolean PAUSE = true;

	private static byte SOUND_UI_VOLUME = 3;
	private static byte SOUND_COMBAT_VOLUME = 3;
	private static byte MUSIC_VOLUME = 3;

	public static final byte getUiSound() {
		return SOUND_UI_VOLUME;
	}
	
	public static final byte getCombatSound() {
		return SOUND_COMBAT_VOLUME;
	}

	public static final byte getMUSIC() {
		return MUSIC_VOLUME;
	}

	/**
	 * Clamps to 0..3, so 5 becomes 3 and -1 becomes 0, then applies the new gain to a player
	 * already running.
	 */
	public static final void setMUSIC(byte music) {
		if (music <= 0) {
			music = 0;
		} else if (music > 3) {
			music = 3;
		}
		try {
			MUSIC_VOLUME = music;

			if(_musicPlayer != null) {
				_musicPlayer.setVolume(getMusicVolume(), getMusicVolume());
			}
		} catch (Exception x) { x.printStackTrace(); }
	}

	public static final void setUiSound(byte sound) {
		if (sound <= 0) {
			sound = 0;
		} else if (sound > 3) {
			sound = 3;
		}
		SOUND_UI_VOLUME = sound;
	}
	
	public static final void setCombatSound(byte sound) {
		if (sound <= 0) {
			sound = 0;
		} else if (sound > 3) {
			sound = 3;
		}
		SOUND_COMBAT_VOLUME = sound;
	}

	/**
	 * Releasing the pool invalidates its sample ids, so the id map and play times are cleared too;
	 * the next loadSound builds a fresh pool and reloads sounds on demand.
	 */
	public static final void recycleSounds() {
		Log.i(TAG, "Recycling Sounds...");
		try {
			if (_soundPool != null) { 
				_soundPool.release();
				_soundPool = null;
			}
			if (_lastPlayTimeSA.size() > 0) {
				_lastPlayTimeSA.clear();
			}
			if (_soundMapSA.size() > 0) {
				_soundMapSA.clear();
			}
			if (!_playList.isEmpty()) {
				_playList = new ArrayList<SoundEvent>();
			}
		} catch (Exception e) { e.printStackTrace(); }
	}

	/**
	 * Each queued sound with non-zero gain is loaded on first use and played at its rate, unless
	 * the same resource played within 300 ms. The queue is replaced by an empty list whenever it
	 * was non-empty, even while paused.
	 */
	public static final void playSounds(Context context) {
		try {
			if (!_playList.isEmpty()) {
				if (!PAUSE) {
					for (SoundEvent sound : _playList) {
						float volume = getSoundVolume(sound.ResID);
						if (volume > 0) {
							Long lastTime = _lastPlayTimeSA.get(sound.ResID);
							// the same sound plays at most once every 300 ms
							if (lastTime == null || (lastTime < (System.currentTimeMillis() - 300L))) {
								if (loadSound(context, sound.ResID)) {
									_lastPlayTimeSA.put(sound.ResID, Long.valueOf(System.currentTimeMillis()));
									_soundPool.play(_soundMapSA.get(sound.ResID), volume, volume, 1, 0, sound.Rate);
								}
							}
						}
					}
				}
				_playList = new ArrayList<SoundEvent>();
			}
		} catch (Exception e) { e.printStackTrace(); }
	}

	public static final boolean isUiSound(final int soundId) {
		switch(soundId) {
		case R.raw.ui_button:
		case R.raw.ui_no:
		case R.raw.ui_credits:
		case R.raw.ui_off:
		case R.raw.ui_on:
		case R.raw.ui_chat:
		case R.raw.ui_info:
		case R.raw.ui_dialog_collapse:
		case R.raw.ui_dialog_expand: 
			return true;
		default: return false;
		}
	}

	/**
	 * Creates a pool with at most four streams on the music stream and loads each resource once,
	 * keyed by resource id. Returns false only when an exception occurred.
	 */
	private static final boolean loadSound(Context context, int soundId) {
		boolean success = true;
		try {
			if (_soundPool == null) {
				_soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
			}
			if (_soundMapSA.indexOfKey(soundId) < 0) {
				_soundMapSA.put(soundId, _soundPool.load(context, soundId, 1));
			}
		} catch (Exception e) {  e.printStackTrace(); success = false; }
		return success;
	}

	public static final void play(final int resId, final float rate) {
		if (!PAUSE && getSoundVolume(resId) > 0) {
			play(new SoundEvent(resId, rate));
		}
	}

	/**
	 * Edits a copy and assigns it back only when the event is accepted. Removals made while
	 * checking are discarded on rejection, and the list playSounds iterates is never changed in
	 * place.
	 */
	public static final void play(final SoundEvent event) {
		if (!PAUSE && event != null && getSoundVolume(event.ResID) > 0) {
			final ArrayList<SoundEvent> tmp = new ArrayList<SoundEvent>(_playList);
			boolean add = true;

			switch(event.ResID) {
			// Button and toggle sounds are dropped when any of them, a collapse or an expand is
			// already queued.
			case R.raw.ui_button:
			case R.raw.ui_no:
			case R.raw.ui_off:
			case R.raw.ui_on: {
				for(SoundEvent e : tmp) {
					switch(e.ResID) {
					case R.raw.ui_button: // don't allow TOGGLE over TOGGLE/COLLAPSE/EXPAND
					case R.raw.ui_no:
					case R.raw.ui_off:
					case R.raw.ui_on:
					case R.raw.ui_dialog_collapse:
					case R.raw.ui_dialog_expand: 
						add = false;
						break;
					}
					if (!add) break;
				}
				break;
			}
			case R.raw.ui_dialog_collapse:  {// don't allow COLLAPSE over EXPAND/COLLAPSE, replace TOGGLE
				for(Iterator<SoundEvent> i = tmp.iterator(); i.hasNext();) {
					SoundEvent e = i.next();
					switch(e.ResID) {
					case R.raw.ui_dialog_expand: 
					case R.raw.ui_dialog_collapse: 
						add = false;
						break;
					case R.raw.ui_button:
					case R.raw.ui_no:
					case R.raw.ui_off:
					case R.raw.ui_on:
						i.remove();
						break;
					}
					if (!add) break;
				}
				break;
			}
			case R.raw.ui_dialog_expand: {// don't allow EXPAND over EXPAND, replace COLLAPSE/TOGGLE
				for(Iterator<SoundEvent> i = tmp.iterator(); i.hasNext();) {
					SoundEvent e = i.next();
					switch(e.ResID) {
					case R.raw.ui_dialog_expand:
						add = false;
						break;
					case R.raw.ui_button:
					case R.raw.ui_no:
					case R.raw.ui_dialog_collapse:
					case R.raw.ui_off:
					case R.raw.ui_on:
						i.remove();
						break;
					}
					if (!add) break;
				}
				break;
			}
			default: {// no dupes allowed
				for (SoundEvent i : tmp) {
					if (i.ResID == event.ResID) {
						add = false;
						break;
					}
				}
				break;
			}
			}
			if (add) {
				tmp.add(event);
				_playList = tmp;
			}
		}
	}

	public static final void playMusic(final Context context){
		playMusic(context, R.raw.song);
	}

	public static final void stopMusic(){
		try {
			// Resetting the track id lets the next playMusic call start a track again.
			_playingMusic = Integer.MIN_VALUE;
			if (_musicPlayer != null) {
				_musicPlayer.release();
			}
			_musicPlayer = null;
		} catch (Exception x) { x.printStackTrace(); }
	}

	/**
	 * Stops music when there is no context or the level is 0. Otherwise it starts a new looping
	 * player only for a different track, so repeated calls leave the current track playing.
	 */
	private static void playMusic(final Context context, final int musicId){
		try {
			if (context == null || MUSIC_VOLUME <= 0) {
				stopMusic();
			} else if (_playingMusic != musicId) {
				stopMusic();
				_playingMusic = musicId;
				_musicPlayer = MediaPlayer.create(context, musicId);
				_musicPlayer.setVolume(getMusicVolume(), getMusicVolume());
				_musicPlayer.setLooping(true);
				_musicPlayer.start();
			}
		} catch (Exception e) { e.printStackTrace(); }
	}

	/**
	 * Music gain by level: 0 is silent, 1 gives 0.05, 3 gives 0.15, and any other level gives 0.1.
	 */
	private static float getMusicVolume() {
		float volume = 0.1f;
		switch (MUSIC_VOLUME) {
		case 0: volume = 0.0f; break;
		case 1: volume = 0.05f; break;
		case 3: volume = 0.15f; break;
		}
		return volume;
	}
	
	/**
	 * UI sounds use the UI level and all others the combat level; gain is 0, 0.3, 0.5 (default,
	 * level 2) or 0.7.
	 */
	private static float getSoundVolume(final int soundId) {
		float volume = 0.5f;
		int level = (isUiSound(soundId)) ? SOUND_UI_VOLUME : SOUND_COMBAT_VOLUME;
		switch (level) {
		case 0: volume = 0.0f; break;
		case 1: volume = 0.3f; break;
		case 3: volume = 0.7f; break;
		}
		return volume;
	}

	// Sound Pool
	private static SoundPool _soundPool;
	private static final SparseArray<Long> _lastPlayTimeSA = new SparseArray<Long>();
	private static final SparseIntArray _soundMapSA = new SparseIntArray();
	private static ArrayList<SoundEvent> _playList = new ArrayList<SoundEvent>();
	private static MediaPlayer _musicPlayer;
	private static int _playingMusic = Integer.MIN_VALUE;

	public static final void UI_BUTTON() { play(R.raw.ui_button, 1.0f); }
	public static final void UI_BUTTON_NO() { play(R.raw.ui_no, 1.0f); }
	public static final void UI_CREDITS() { play(R.raw.ui_credits, 1.0f); }
	public static final void UI_COLLAPSE() { play(R.raw.ui_dialog_collapse, 1.0f); }
	public static final void UI_EXPAND() { play(R.raw.ui_dialog_expand, 1.0f); }
	public static final void UI_TOGGLE_ON() { play(R.raw.ui_on, 1.0f); }
	public static final void UI_TOGGLE_OFF() { play(R.raw.ui_off, 1.0f); }
	public static final void UI_CHAT(final float rate) { play(R.raw.ui_chat, rate); }
	public static final void UI_INFO() { play(R.raw.ui_info, 1.0f); }
	public static final void EARTH_JUMP() { play(R.raw.earth_jump, 1.0f); }
	public static final void BOOM_SMALL() { play(SoundHelper.GetSmallBoom()); }
	/**
	 * Reuses the button sound at rate 1.2, so it shares the button's queue rules and throttle.
	 */
	public static final void COURSE() { play(R.raw.ui_button, 1.2f); }
}
