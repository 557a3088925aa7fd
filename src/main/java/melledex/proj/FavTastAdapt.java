/*
 * Backs the favorites list screen: each row shows a ringtone name with a play button and an
 * equalizer animation, and tapping it plays that ringtone through one shared FavRPlayer.
 * filterList_ builds the shown list from the full list. getView binds rows from image arrays
 * indexed by position. The play listener rewrites entries in those arrays to mark the playing row,
 * then calls notifyDataSetChanged so rebinding draws the new images. A Handler runnable, posted
 * with the delay from pripremaresur, puts the resting images back when the tone ends. The options
 * listener shows a loaded interstitial ad first and opens the options screen when it is dismissed.
 */
package melledex.proj;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.ironsource.mobilcore.MobileCore;
import com.latestringtoneshq.melledex.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class FavTastAdapt extends BaseAdapter {

	/**
	 * The full ringtone list; getCount, getItem and getView read only mFilteredList, which holds
	 * the favorites taken from it.
	 */
	private ArrayList<MyRingtone> ringtoneList;
	private ArrayList<MyRingtone> mFilteredList = null;

	private AlertDialog dialog;
	private Context mContext;
	private FavoriteActivity favRef;

	/**
	 * One player serves every row, so starting a tone on one row replaces whatever another row was
	 * playing.
	 */
	private FavRPlayer player;
	/**
	 * Snapshot taken on each play click: the clicked row's position plus its resting button image
	 * and resting animation. The delayed runnables and the completion listener use it to restore
	 * that row.
	 */
	private int pomocna, pomocnaPozicija, anm_pomocna;
	private int milanTPoz;
	/**
	 * Holds preClickPosition as it was before the current click, so the switch branches can reset
	 * the row that played before.
	 */
	public int pamtimpkp;
	private int pomocnaZaTimer;

	private int nmb_melodija;
	private int nmb_notifikacija;
	private int nmb_ringtonova;
	int trenutna;

	int trajanjesonga_u_ms;
	/**
	 * -1 until the first tone starts; afterwards it holds the position of the row most recently
	 * started.
	 */
	private int preClickPosition = -1;

	private int[] bgSlikeNormal;
	private int[] bgSlikeActive;
	private int[] bgSlike_fav;
	private int[] bgSlike;
	int[] bgSlikeActive_pom;

	/**
	 * getView draws buttons from bgSlikeNormal_fav, and the play logic writes active or resting
	 * images into it. It is mutable per-row state, not a fixed table. bgSlikeNormal_7_fav is the
	 * source of the resting images written back.
	 */
	private int[] bgSlikeNormal_fav;
	private int[] bgSlikeActive_fav;

	private int[] bgSlikeNormal_7_fav;
	private int[] bgSlikeNormal_fav_2;

	/**
	 * getView draws the equalizer from anmSlikeNormal. While a row plays, its entry is replaced
	 * with the anmSlikeActive entry, and later restored from anmSlikeNormal_2.
	 */
	private int[] anmSlikeNormal;
	private int[] anmSlikeActive;
	private int[] anmSlikeNormal_2;

	private int[] pozSlide;

	TimerTask mTimerTask;

	Timer t = null;
	int nCounter = 0;
	Handler handler = new Handler();

	/**
	 * Flips between 0 and 1 each time playback switches to a different row, choosing which of the
	 * two switch branches runs.
	 */
	private int promena = 0;
	private int gPos = 0;

	/**
	 * The animation started most recently; onTouchEvent restarts it.
	 */
	AnimationDrawable AniFrame;

	/**
	 * Only array references are stored, so the play logic's writes into these arrays also change
	 * the caller's arrays.
	 */
	public FavTastAdapt(FavoriteActivity ref,
			ArrayList<MyRingtone> ringtoneList,
			ArrayList<MyRingtone> mFilteredList, int[] bgSlike_a_f,
			int[] bgSlike_n_f, int[] bgSlike_f, int[] bgSlike_a_f_f,
			int[] bgSlike_n_f_f, int[] bgSlike_f_f, int[] bgSlike_n_f_f2,
			int[] bgSlike_n_7_f_f, int[] anm_n, int[] anm_a, int[] anm_n_2,
			int[] pozSlide_) {

		this.favRef = ref;
		this.ringtoneList = ringtoneList;
		player = new FavRPlayer(ref);
		this.bgSlikeActive = bgSlike_a_f;
		this.bgSlikeNormal = bgSlike_n_f;
		this.bgSlike = bgSlike_f;
		this.mFilteredList = mFilteredList;

		this.bgSlikeActive_fav = bgSlike_a_f_f;
		this.bgSlikeNormal_fav = bgSlike_n_f_f;
		this.bgSlike_fav = bgSlike_f_f;
		this.bgSlikeNormal_fav_2 = bgSlike_n_f_f2;
		this.bgSlikeNormal_7_fav = bgSlike_n_7_f_f;

		this.anmSlikeNormal = anm_n;
		this.anmSlikeActive = anm_a;
		this.anmSlikeNormal_2 = anm_n_2;

		this.pozSlide = pozSlide_;
	}

	/**
	 * i counts every entry of the full list and k counts kept ones, so get(k) is the item just
	 * added. Example: favorites at full-list indices 1 and 4 give a shown list [r1, r4] with
	 * altRbr values 1 and 4.
	 */
	public void filterList_() {
		mFilteredList = new ArrayList<MyRingtone>();
		int i = 0;
		int k = 0;
		for (MyRingtone ringtone : ringtoneList) {

			if (ringtone.isInstallFavorite()) {
				// remember the index in the full list
				mFilteredList.add(ringtoneList.get(i));
				mFilteredList.get(k).setAltRbr(i);
				k++;
			}
			i++;
		}
		this.notifyDataSetChanged();
	}

	private int mirePozicija;

	/**
	 * Needs mFilteredList to be non-null, which the constructor argument or filterList_ provides.
	 */
	public int getCount() {
		return mFilteredList.size();
	}

	public Object getItem(int position) {
		return mFilteredList.get(position);
	}

	/**
	 * The id is the position, so it changes whenever filterList_ rebuilds the list.
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Caches the row's child views in the row's tag, so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		ImageView btn;
		Button btn2;
		ImageView moreOptions2;
		RelativeLayout granicnik;
		ImageView ekv;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		final int currentPosition = position;
		// Records the last position bound.
		mirePozicija = position;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) favRef
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_ly, parent, false);

			holder = new ViewHolder();
			holder.btn = (ImageView) convertView.findViewById(R.id.ringtone_btn);

			holder.btn2 = (Button) convertView
					.findViewById(R.id.ringtone_text_btn);
			holder.btn2.setTypeface(favRef.tf);

			holder.moreOptions2 = (ImageView) convertView
					.findViewById(R.id.rstrelica_btn);
			holder.granicnik = (RelativeLayout) convertView
					.findViewById(R.id.divider);

			holder.ekv = (ImageView) convertView.findViewById(R.id.ekvilajzer);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Every image array must have an entry for each shown position, or binding throws
		// ArrayIndexOutOfBoundsException. Because the play logic rewrites these entries, rebinding
		// after notifyDataSetChanged shows the active or resting state chosen there.
		holder.btn.setImageResource(bgSlikeNormal_fav[position]);
		holder.btn.setTag(position);

		holder.btn2.setText(mFilteredList.get(position).getCustomizedName());
		holder.btn2.setTag(position);
		holder.btn2.getBackground().setAlpha(0);
		holder.btn2.setBackgroundColor(0);

		holder.ekv.setTag(position);
		holder.ekv.setImageResource(anmSlikeNormal[position]);

		// Each setTag replaces the previous tag, so only the position remains.
		holder.moreOptions2.setTag(mFilteredList.get(position)
				.getCustomizedName());
		holder.moreOptions2.setTag(" ");
		holder.moreOptions2.setTag(position);

		final RelativeLayout myLayout = (RelativeLayout) convertView
				.findViewById(R.id.RelativeLayout1);

		final View.OnClickListener playClickListener = new View.OnClickListener() {

			public void onClick(View v) {

				// Increments a click counter stored as text under "aclnFile"; the stored value
				// must parse as an integer, or Integer.valueOf throws NumberFormatException.
				String aclnValue = favRef.read("aclnFile");

				int aclnValueInt = Integer.valueOf(aclnValue.toString());
				aclnValueInt++;
				aclnValue = Integer.toString(aclnValueInt);
				favRef.write(aclnValue, "aclnFile");
				aclnValue = Integer.toString(aclnValueInt);

				// A second counter. Example: a stored 9 becomes 10, so an ad is tried, but only
				// while "jednptda" still reads 0.
				String adcol_vred = favRef.read("adcol_vred");
				int adcValueInt = Integer.valueOf(adcol_vred.toString());
				adcValueInt++;

				adcol_vred = Integer.toString(adcValueInt);
				favRef.write(adcol_vred, "adcol_vred");
				String sintrJdnpt = favRef.read("jednptda");
				int intrJdnpt = Integer.valueOf(sintrJdnpt.toString());
				if (adcValueInt == 10 && intrJdnpt == 0) {
					
					// A loaded Facebook interstitial is preferred. Only the MobileCore branch
					// writes "1" under "jednptda", which stops this check from passing again.
					if (favRef.facebookInterstitial10 != null && favRef.facebookInterstitial10.isAdLoaded()) {
						favRef.facebookInterstitial10.show();
					} else if (MobileCore.isReady(MobileCore.AD_UNITS.INTERSTITIAL, MobileCore.AD_UNIT_TRIGGER.DEFAULT)) {
						favRef.write("1", "jednptda");
						MobileCore.showInterstitial(favRef,
								MobileCore.AD_UNIT_TRIGGER.DEFAULT, null);
					}

				}

				// These copies are taken before preClickPosition changes below, so they describe
				// the clicked row and the row that played before it.
				pamtimpkp = preClickPosition;
				milanTPoz = position;
				pomocna = bgSlikeNormal_7_fav[milanTPoz];
				pomocnaPozicija = currentPosition;
				anm_pomocna = anmSlikeNormal_2[milanTPoz];

				// Idle player: load the row's file, take the delay from pripremaresur, play, then
				// swap the equalizer to its active image. The cast needs each anmSlikeActive entry
				// to be an animation drawable, or it throws ClassCastException.
				if (player.isPlaying() == false) {
					player
							.setFiletoPlay(mFilteredList
									.get(currentPosition)
									.getRingtoneFilename());

					trajanjesonga_u_ms = player.get_trajanje_ms();
					int stvarnotraj = player.pripremaresur();

					player.play();
					holder.ekv
							.setImageResource(anmSlikeActive[pomocnaPozicija]);
					// Call the AnimationDrawable's start() method.
					AniFrame = (AnimationDrawable) holder.ekv.getDrawable();
					AniFrame.start();

					// Dropping callbacks still pending from earlier clicks keeps an old restore
					// runnable from resetting the row that starts now.
					if (handler != null) {
						handler.removeCallbacksAndMessages(null);
						handler = null;
					}
					handler = new Handler();
					handler.post(
							null);

					// reset the row images once the tone has finished
					handler.postDelayed(
							new Runnable() {
						public void run() {
							if (player.isPlaying()) {
								player.stop();
							}
							bgSlikeNormal_fav[pomocnaPozicija] = pomocna;
							anmSlikeNormal[pomocnaPozicija] = anm_pomocna;
							notifyDataSetChanged();
						}
					}, stvarnotraj);

					// On completion the MediaPlayer passed in is reset and released, and only the
					// button image is restored; the animation entry is left to the delayed
					// runnable.
					player
							.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

								@Override
								public void onCompletion(MediaPlayer mp) {
									mp.reset();
									mp.release();
									System.out.println("Milan_kontrola: "
											+ pomocnaPozicija);
									bgSlikeNormal_fav[pomocnaPozicija] = pomocna;
									notifyDataSetChanged();
								}
							});
					// The active image is set on the view directly, not in the array, so a rebind
					// before playback ends shows the array's image.
					preClickPosition = currentPosition;
					holder.btn.setImageResource(bgSlikeActive_fav[position]);
					promena = 0;
				} else {
					player.stop();
					holder.btn.setImageResource(bgSlike_fav[position]);
					holder.ekv.setImageResource(anmSlikeNormal[position]);
					// Same row again: playback stays stopped, and its resting images are written
					// back into the arrays so the redraw shows it idle.
					if (preClickPosition == currentPosition) {
						promena = 0;
						bgSlikeNormal_fav[currentPosition] = bgSlikeNormal_7_fav[currentPosition];
						holder.btn
								.setImageResource(bgSlikeNormal_fav[currentPosition]);
						anmSlikeNormal[currentPosition] = anmSlikeNormal_2[currentPosition];
						holder.ekv
								.setImageResource(anmSlikeNormal[currentPosition]);
						notifyDataSetChanged();
					}
					// A different row: the previous row is marked with setPrethpoz and the new
					// row's tone starts.
					if (preClickPosition != currentPosition) {

						// Skips the mark when no row has played yet, since get(-1) would throw.
						if (preClickPosition == -1)
							;
						else {

							mFilteredList.get(preClickPosition).setPrethpoz(
									preClickPosition);

						}

						player.setFiletoPlay(mFilteredList
								.get(currentPosition).getRingtoneFilename());

						trajanjesonga_u_ms = player.get_trajanje_ms();
						player.play();
						preClickPosition = currentPosition;
						holder.btn.setImageResource(bgSlikeActive_fav[position]);

						// Focus and the pressed state are forced onto the row's views here; the
						// branches below clear the focus again.
						holder.btn.setFocusable(true);
						holder.btn.setClickable(true);
						holder.btn.bringToFront();
						holder.btn.requestFocus();
						holder.btn.setPressed(true);

						holder.ekv
								.setImageResource(anmSlikeActive[position]);

						holder.ekv.setFocusable(true);
						holder.ekv.setClickable(true);
						holder.ekv.bringToFront();
						holder.ekv.requestFocus();
						holder.ekv.setPressed(true);

						// promena is reset to 0 whenever playback starts from idle, so the first
						// switch after that gives 1 and runs the else branch, and the next gives 0
						// and runs this one. Both branches restart the clicked file.
						promena = (promena + 1) % 2;
						if (promena == 0) {
							player.stop();
							player
									.setFiletoPlay(mFilteredList
											.get(currentPosition)
											.getRingtoneFilename());

							trajanjesonga_u_ms = player
									.get_trajanje_ms();
							int stvarnotraj = player.pripremaresur();

							System.out
									.println("Trajanje songa3 u ms: "
											+ trajanjesonga_u_ms);
							System.out
									.println("Trajanje pesme3 u ms: "
											+ stvarnotraj);

							player.play();
							preClickPosition = currentPosition;

							// In the arrays, the clicked row becomes active and the previously
							// played row returns to rest, so the redraw shows both correctly.
							bgSlikeNormal_fav[position] = bgSlikeActive_fav[position];
							bgSlikeNormal_fav[pamtimpkp] = bgSlikeNormal_7_fav[pamtimpkp];

							anmSlikeNormal[position] = anmSlikeActive[position];
							anmSlikeNormal[pamtimpkp] = anmSlikeNormal_2[pamtimpkp];
							// Call the AnimationDrawable's start() method.
							holder.ekv
									.setImageResource(anmSlikeActive[pomocnaPozicija]);

							AniFrame = (AnimationDrawable) holder.ekv
									.getDrawable();
							
							AniFrame.invalidateDrawable(AniFrame);
							AniFrame.isVisible();
							AniFrame.invalidateSelf();
							AniFrame.setVisible(false, true);
							
							
							AniFrame.start();

							// Clearing focus from the row and the whole window undoes the focus
							// requested above.
							holder.btn.clearFocus();
							notifyDataSetChanged();
							View viewWithFocused = favRef.getWindow().getDecorView();
							viewWithFocused.clearFocus();

							// The same cancel-then-post order as in the idle branch, so only the
							// newest restore runnable stays pending.
							if (handler != null) {
								handler.removeCallbacksAndMessages(null);
								handler = null;
							}
							handler = new Handler();
							handler.post(
									null);

							handler.postDelayed(
									new Runnable() {
								public void run() {
									if (player.isPlaying()) {
										player.stop();
									}
									bgSlikeNormal_fav[pomocnaPozicija] = pomocna;
									anmSlikeNormal[pomocnaPozicija] = anm_pomocna;
									notifyDataSetChanged();
								}
							}, stvarnotraj);
						}

						else {
							// Same steps as the branch above, and it also clears focus from the
							// equalizer view.
							player.stop();
							player
									.setFiletoPlay(mFilteredList
											.get(currentPosition)
											.getRingtoneFilename());

							trajanjesonga_u_ms = player
									.get_trajanje_ms();
							int stvarnotraj = player.pripremaresur();
							player.play();
							preClickPosition = currentPosition;

							bgSlikeNormal_fav[position] = bgSlikeActive_fav[position];
							bgSlikeNormal_fav[pamtimpkp] = bgSlikeNormal_7_fav[pamtimpkp];
							anmSlikeNormal[position] = anmSlikeActive[position];
							anmSlikeNormal[pamtimpkp] = anmSlikeNormal_2[pamtimpkp];
							// Call the AnimationDrawable's start() method.
							holder.ekv
									.setImageResource(anmSlikeActive[pomocnaPozicija]);
							AniFrame = (AnimationDrawable) holder.ekv
									.getDrawable();
							
							AniFrame.invalidateDrawable(AniFrame);
							AniFrame.isVisible();
							AniFrame.invalidateSelf();
							AniFrame.setVisible(false, true);
							
							AniFrame.start();

							holder.btn.clearFocus();
							holder.ekv.clearFocus();

							notifyDataSetChanged();
							View viewWithFocused = favRef.getWindow().getDecorView();
							viewWithFocused.clearFocus();

							if (handler != null) {
								handler.removeCallbacksAndMessages(null);
								handler = null;
							}
							handler = new Handler();
							handler.post(
									null);

							handler.postDelayed(
									new Runnable() {
								public void run() {
									if (player.isPlaying()) {
										player.stop();
									}
									bgSlikeNormal_fav[pomocnaPozicija] = pomocna;
									anmSlikeNormal[pomocnaPozicija] = anm_pomocna;
									notifyDataSetChanged();
								}
							}, stvarnotraj);
						}
					}
				}
			}
		};

		final View.OnClickListener optionsClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The stored value must parse as an integer, or this throws NumberFormatException.
				String stsint1p = favRef.read("setas1pt");
				Integer.valueOf(stsint1p.toString());

				// The options screen opens from the ad's close callback, so the user sees it only
				// after dismissing the ad. "1" is written under "setas1pt" before the ad is shown.
				if (favRef.adMobInterstitialSetAs != null && favRef.adMobInterstitialSetAs.isLoaded()) {
					favRef.adMobInterstitialSetAs
							.setAdListener(new AdListener() {
								@Override
								public void onAdClosed() {
									super.onAdClosed();
									favRef.OpenOptionsActivity(position);

								}

								@Override
								public void onAdFailedToLoad(int errorCode) {
									super.onAdFailedToLoad(errorCode);
								}

								@Override
								public void onAdLeftApplication() {
									super.onAdLeftApplication();
								}

								@Override
								public void onAdOpened() {
									super.onAdOpened();
								}

								@Override
								public void onAdLoaded() {
									super.onAdLoaded();
								}
							});

					favRef.write("1", "setas1pt");
					favRef.adMobInterstitialSetAs.show();

				} else if (favRef.facebookInterstitialSetAs != null && favRef.facebookInterstitialSetAs.isAdLoaded()){
					favRef.facebookInterstitialSetAs.setAdListener(new InterstitialAdListener() {
						
						@Override
						public void onInterstitialDisplayed(Ad ad) {
							
						}
						
						@Override
						public void onInterstitialDismissed(Ad ad) {
							favRef.OpenOptionsActivity(position);
						}
						
						@Override
						public void onError(Ad ad, AdError adError) {
							
						}
						
						@Override
						public void onAdLoaded(Ad ad) {
							
						}
						
						@Override
						public void onAdClicked(Ad ad) {
							
						}
					});
					
					favRef.write("1", "setas1pt");
					favRef.facebookInterstitialSetAs.show();
				
				} else {
					favRef.OpenOptionsActivity(position);
				}


				// Each of these listeners restores the saved images, stops playback and calls
				// applyOption with its own code (0, 3, 2, 1 or 4).
				new View.OnClickListener() {
					public void onClick(View v) {
						bgSlikeNormal_fav[pomocnaPozicija] = pomocna;
						anmSlikeNormal[pomocnaPozicija] = anm_pomocna;
						if (player.isPlaying()) {
							player.stop();
						}
						favRef.applyOption(0, position);

						favRef.slide_statusi(currentPosition);
						notifyDataSetChanged();
					}
				};

				new View.OnClickListener() {
					public void onClick(View v) {
						bgSlikeNormal_fav[pomocnaPozicija] = pomocna;
						anmSlikeNormal[pomocnaPozicija] = anm_pomocna;
						if (player.isPlaying()) {
							player.stop();
						}
						favRef.applyOption(3, position);
						favRef.slide_statusi(currentPosition);
						notifyDataSetChanged();
					}
				};

				new View.OnClickListener() {
					public void onClick(View v) {
						bgSlikeNormal_fav[pomocnaPozicija] = pomocna;
						anmSlikeNormal[pomocnaPozicija] = anm_pomocna;
						if (player.isPlaying()) {
							player.stop();
						}
						favRef.applyOption(2, position);

						favRef.slide_statusi(currentPosition);
						notifyDataSetChanged();
					}
				};

				new View.OnClickListener() {
					public void onClick(View v) {
						bgSlikeNormal_fav[pomocnaPozicija] = pomocna;
						anmSlikeNormal[pomocnaPozicija] = anm_pomocna;
						if (player.isPlaying()) {
							player.stop();
						}
						notifyDataSetChanged();
						// Here the redraw happens before applyOption, the reverse of the order used in
						// the other listeners.
						favRef.applyOption(1, position);
					}
				};

				new View.OnClickListener() {
					public void onClick(View v) {
						bgSlikeNormal_fav[pomocnaPozicija] = pomocna;
						anmSlikeNormal[pomocnaPozicija] = anm_pomocna;
						if (player.isPlaying()) {
							player.stop();
						}
						favRef.applyOption(4, position);
						favRef.slide_statusi(currentPosition);
						notifyDataSetChanged();
					}
				};
			}
		};

		// The image and the text button share one listener, so tapping either one toggles playback
		// the same way.
		holder.btn.setOnClickListener(playClickListener);
		holder.btn2.setOnClickListener(playClickListener);

		holder.moreOptions2.setOnClickListener(optionsClickListener);

		return convertView;
	}

	/**
	 * Gives the activity the shared player, for example so it can stop playback.
	 */
	public FavRPlayer getRingtonePlayer() {
		return player;
	}

	/**
	 * ACTION_DOWN restarts the last animation, which needs a play click to have set AniFrame
	 * first. Other actions go to the activity.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			AniFrame.start();
			return true;
		} else {

			return favRef.onTouchEvent(event);
		}
	}

	/**
	 * Hands window focus changes to the activity.
	 */
	public void onWindowFocusChanged(boolean hasFocus) {
		favRef.onWindowFocusChanged(hasFocus);
	}
}
