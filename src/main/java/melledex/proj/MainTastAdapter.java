/*
 * Backs a list of ringtone rows. Each row shows a play image, a name button, an animated equalizer
 * image and an options arrow, all taken from parallel arrays of drawable ids indexed by position.
 * Tapping the image or the name starts that row's file through one shared FavRPlayer, or stops
 * what is playing and switches rows, rewriting entries in those arrays so that
 * notifyDataSetChanged re-binds the rows with only the active one highlighted. A delayed Runnable
 * on a recreated Handler stops playback and restores the saved ids after the length returned by
 * pripremaresur. Counters kept through MasterActivity read/write are bumped on each play tap and
 * decide when an interstitial is shown. Tapping the arrow opens the options screen for that
 * position, either at once or after a loaded interstitial is closed.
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

/**
 * Adapter class which handles the inflation/view reusability of items
 */
public class MainTastAdapter extends BaseAdapter {

    private MasterActivity mainRef;
    private ArrayList<MyRingtone> ringtoneList;
    private FavRPlayer player;
    /**
     * Parallel arrays of drawable resource ids, one entry per list position. getView binds from
     * bgSlikeNormal and anmSlikeNormal, and the click handlers overwrite them. The _2 arrays hold
     * the ids they are restored from, and the Active arrays hold the highlighted ids.
     */
    private int[] bgSlikeActive;
    private int[] bgSlikeNormal;
    private int[] bgSlike;
    private int[] bgSlikeNormal_2;
    private int nmb_ringtonova;
    /**
     * Number of trailing list entries hidden from the list; getCount subtracts it from the list
     * size.
     */
    private int nmb_notifikacija;
    private int[] anmSlikeNormal;
    private int[] anmSlikeActive;
    private int[] anmSlikeNormal_2;
    private int[] pozSlide;
    int[] bgSlikeActive_pom;
    TimerTask mTimerTask;
    /**
     * Runs the delayed stop-and-restore Runnable. Each new play clears it with
     * removeCallbacksAndMessages(null) and replaces it, so only the stop timer posted by the
     * latest play can fire.
     */
    Handler handler = new Handler();
    final Handler handler7 = new Handler();
    int nCounter;
    int trajanjesonga_u_ms;
    Timer t;

    private AlertDialog dialog;

    private Context mContext;

    boolean mStart;

    /**
     * Position of the row that was last played, or -1 before any tap. The play listener compares
     * it with the tapped position to tell a repeat tap on the same row from a switch to another
     * row.
     */
    private int preClickPosition=-1;
    int positionSelected;
    int trenutna;
    /**
     * Flips between 0 and 1 on each row switch made while something is playing, and is reset to 0
     * whenever playback starts from a stopped state.
     */
    private int promena = 0;
    private int milanTPoz;
    private int nmb_melodija;
    /**
     * The tapped position, captured on every play tap. Together with pomocna and anm_pomocna it is
     * the snapshot that the delayed Runnable and the completion listener write back, so restores
     * always target the most recent tap.
     */
    private int pomocnaPozicija;
    private int pomocnaZaTimer;
    private int pomocna;
    private int anm_pomocna;
    private int gPos = 0;



    /**
     * Stores the arrays and the list as references without copying them, so writes made by the
     * click handlers also change the caller's arrays. It also creates the FavRPlayer that every
     * row shares.
     */
    public MainTastAdapter(MasterActivity ref, ArrayList<MyRingtone> ringtoneList, int[] bgSlikeActive, int[] bgSlikeNormal, int[] bgSlike, int[] bgSlikeNormal_2, int nmb_ringtonova, int nmb_notifikacija, int[] anmSlikeNormal, int[] anmSlikeActive, int[] anmSlikeNormal_2, int[] pozSlide) {
        mainRef = ref;
        this.ringtoneList = ringtoneList;
        this.player = new FavRPlayer(ref);
        this.bgSlikeActive = bgSlikeActive;
        this.bgSlikeNormal = bgSlikeNormal;
        this.bgSlike = bgSlike;
        this.bgSlikeNormal_2 = bgSlikeNormal_2;
        this.nmb_ringtonova = nmb_ringtonova;
        this.nmb_notifikacija =nmb_notifikacija;
        this.anmSlikeNormal = anmSlikeNormal;
        this.anmSlikeActive = anmSlikeActive;
        this.anmSlikeNormal_2 = anmSlikeNormal_2;
        this.pozSlide=pozSlide;


    }

    @Override
    public int getCount() {
        // Example: 30 entries with nmb_notifikacija 5 gives 25 rows, positions 0 to 24, so the
        // last 5 entries are never bound.
        return ringtoneList.size()-nmb_notifikacija;
    }

    @Override
    public Object getItem(int position) {
        // Indexes the full list directly; the adapter only asks for positions below getCount.
        return ringtoneList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * preClickPosition as it was at the start of the current tap, so a row switch can reset the
     * previously active row after preClickPosition has been overwritten.
     */
    public int pamtimpkp;
    /**
     * Equalizer animation most recently started by a play tap; onTouchEvent restarts it.
     */
    AnimationDrawable AniFrame;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final int currentPosition = position;



        // Inflates a new row only when there is no recycled view. The ViewHolder caches the four
        // lookups and sets the typeface once per inflated view, so recycled rows only re-bind
        // their data.
        if(convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mainRef.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_ly, parent, false);
            holder = new ViewHolder();
            holder.btn = (ImageView) convertView.findViewById(R.id.ringtone_btn);
            holder.btn2= (Button)convertView.findViewById(R.id.ringtone_text_btn);
            holder.btn2.setTypeface(mainRef.tf);
            holder.moreOptions2 = (ImageView)convertView.findViewById(R.id.rstrelica_btn);
            holder.ekv = (ImageView)convertView.findViewById(R.id.ekvilajzer);
            convertView.setTag(holder);
            mContext = mainRef;

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Binding from the mutable Normal arrays is what makes the click handlers' array writes
        // visible after notifyDataSetChanged.
        holder.btn.setImageResource(bgSlikeNormal[position]);
        holder.btn.setTag(position);

        holder.btn2.setText(ringtoneList.get(position).getCustomizedName());
        holder.btn2.setTag(position);
        // Clears the background alpha, then replaces the background with colour 0 (fully
        // transparent), so only the text shows over the row image.
        holder.btn2.getBackground().setAlpha(0);
        holder.btn2.setBackgroundColor(0);

        holder.ekv.setTag(position);
        holder.ekv.setImageResource(anmSlikeNormal[position]);

        // Each setTag replaces the one before it, so only the position remains on the arrow view.
        holder.moreOptions2.setTag(ringtoneList.get(position).getCustomizedName());
        holder.moreOptions2.setTag(" ");
        holder.moreOptions2.setTag(position);

        if(pozSlide[position]==1) {
        }

        // Final copy of the holder, so the listeners created for this bind change the views of the
        // row that was tapped.
        final ViewHolder clickedHolder = holder;
        View.OnClickListener playClickListener = new View.OnClickListener() {


            @Override
            public void onClick(View v) {




                // The counter is stored as a string. It is parsed, incremented and written back,
                // for example "4" becomes "5". Integer.valueOf throws NumberFormatException if the
                // stored text is not an integer.
                String aclnValue = mainRef.read("aclnFile");
                int intaclnValue = Integer.valueOf(aclnValue.toString());

                intaclnValue = intaclnValue+1;
                aclnValue = Integer.toString(intaclnValue);

                mainRef.write(aclnValue, "aclnFile");

                Integer.toString(intaclnValue);



                // Counts play taps. Only the tap that makes this exactly 10 can trigger the
                // interstitial below; from the eleventh tap on, the check no longer matches.
                String adcol_vred = mainRef.read("adcol_vred");
                int intadcol_vred = Integer.valueOf(adcol_vred.toString());
                intadcol_vred++;
                adcol_vred = Integer.toString(intadcol_vred);
                mainRef.write(adcol_vred, "adcol_vred");

                String sintrJdnpt = mainRef.read("jednptda");
                int intrJdnpt = Integer.valueOf(sintrJdnpt.toString());

                // Shows an ad only when the count equals 10 and the jednptda flag reads 0. The
                // flag is written as "1" before show() in either branch, so later taps skip this
                // block while the flag stays "1". The first ad is tried first, and MobileCore is
                // used only when the first ad is not loaded.
                if(intadcol_vred==10 && intrJdnpt==0)
                {

                    if (mainRef.facebookInterstitial10 != null && mainRef.facebookInterstitial10.isAdLoaded()) {
                        mainRef.write("1", "jednptda");
                        mainRef.facebookInterstitial10.show();

                    }else if (MobileCore.isReady(MobileCore.AD_UNITS.INTERSTITIAL, MobileCore.AD_UNIT_TRIGGER.DEFAULT)) {
                        mainRef.isMobCoreExit = false;
                        mainRef.write("1", "jednptda");
                        MobileCore.showInterstitial(mainRef, MobileCore.AD_UNIT_TRIGGER.DEFAULT, null);
                    }
                }

                // Snapshot for later restores: the tapped position and its restore ids from the _2
                // arrays, taken before any array is rewritten below.
                pamtimpkp = preClickPosition;
                milanTPoz = position;
                pomocna = bgSlikeNormal_2[milanTPoz];
                pomocnaPozicija = currentPosition;
                anm_pomocna = anmSlikeNormal_2[milanTPoz];

                // Nothing is playing, so start the tapped file from a stopped state.
                if(!player.isPlaying()){
                    player.setFiletoPlay(ringtoneList.get(currentPosition).getRingtoneFilename());
                    trajanjesonga_u_ms =  player.get_trajanje_ms();

                    // pripremaresur returns the length in milliseconds; it is used below as the
                    // delay for the stop Runnable.
                    int stvarnotraj = player.pripremaresur();

                    player.play();


                    // Swaps the equalizer to the active animation and starts it. The cast assumes
                    // the active resource is an AnimationDrawable.
                    clickedHolder.ekv.setImageResource(anmSlikeActive[pomocnaPozicija]);
                    AniFrame = ((AnimationDrawable) clickedHolder.ekv.getDrawable());
                    AniFrame.start();

                    // Removes any stop Runnable left from an earlier play before a new Handler is
                    // created, so an old timer cannot stop this playback early.
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                        handler = null;
                    }
                    handler = new Handler();
                    handler.post(null);
                    // stop playback and restore the item images once the ringtone duration has passed
                    Runnable r = new Runnable()
                    {
                        public void run()
                        {
                            // Fires after stvarnotraj ms. It stops the player if it is still
                            // running and writes the snapshot ids back, so the re-bind shows the
                            // row as idle again.
                            if (player.isPlaying())
                                player.stop();
                            System.out.println("Petar_kontrola5555: "+pomocnaPozicija);

                            bgSlikeNormal[pomocnaPozicija] = pomocna;
                            anmSlikeNormal[pomocnaPozicija] = anm_pomocna;

                            notifyDataSetChanged();
                        }
                    };
                    handler.postDelayed(r, stvarnotraj);

                    // On natural completion the MediaPlayer is reset and released, and only the
                    // row image id is restored before re-binding.
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        public void onCompletion(MediaPlayer mp) {

                            mp.reset();
                            mp.release();
                            System.out.println("Petar_kontrola: "+pomocnaPozicija);
                            bgSlikeNormal[pomocnaPozicija] = pomocna;
                            notifyDataSetChanged();

                        }

                    });
                    // Marks this row as the last played and shows its highlighted image at once,
                    // without waiting for a re-bind.
                    preClickPosition = currentPosition;
                    clickedHolder.btn.setImageResource(bgSlikeActive[position]);
                    promena=0;

                }else {
                    player.stop();
                    clickedHolder.btn.setImageResource(bgSlike[position]);


                    clickedHolder.ekv.setImageResource(anmSlikeNormal[position]);

                    // Repeat tap on the playing row works as stop. The assignment inside each
                    // setImageResource call restores the bound array entry from the _2 array and
                    // displays it in the same step.
                    if(preClickPosition==currentPosition) {
                        promena = 0;
                        clickedHolder.btn.setImageResource(bgSlikeNormal[currentPosition] = bgSlikeNormal_2[currentPosition]);


                        clickedHolder.ekv.setImageResource(anmSlikeNormal[currentPosition] = anmSlikeNormal_2[currentPosition]);
                        notifyDataSetChanged();

                    }
                    // Tap on a different row: record the previous position on its item, then
                    // switch playback to the tapped file.
                    if(preClickPosition!=currentPosition) {
                        if(preClickPosition!=-1)
                            ringtoneList.get(preClickPosition).setPrethpoz(preClickPosition);


                        player.setFiletoPlay(ringtoneList.get(currentPosition).getRingtoneFilename());
                        trajanjesonga_u_ms =  player.get_trajanje_ms();
                        player.play();

                        preClickPosition = currentPosition;
                        clickedHolder.btn.setImageResource(bgSlikeActive[position]);
                        clickedHolder.btn.setFocusable(true);
                        clickedHolder.btn.setClickable(true);
                        clickedHolder.btn.bringToFront();
                        clickedHolder.btn.requestFocus();
                        clickedHolder.btn.setPressed(true);
                        clickedHolder.ekv.setImageResource(anmSlikeActive[position]);
                        clickedHolder.ekv.setFocusable(true);
                        clickedHolder.ekv.setClickable(true);
                        clickedHolder.ekv.bringToFront();
                        clickedHolder.ekv.requestFocus();
                        clickedHolder.ekv.setPressed(true);

                        // Example: a fresh play sets promena to 0. The first switch makes it 1 and
                        // takes the else branch; a second switch while still playing makes it 0
                        // and takes this branch. Both branches restart the tapped file and post a
                        // new stop timer.
                        promena = (promena + 1) % 2;
                        if (promena==0) {
                            player.stop();

                            player.setFiletoPlay(ringtoneList.get(currentPosition).getRingtoneFilename());
                            trajanjesonga_u_ms =  player.get_trajanje_ms();

                            int stvarnotraj = player.pripremaresur();
                            System.out.println("Trajanje songa3 u ms: "+trajanjesonga_u_ms);
                            System.out.println("Trajanje pesme3 u ms: "+stvarnotraj);

                            player.play();
                            preClickPosition = currentPosition;
                            // Highlights the new row in the bound arrays and restores the previous
                            // row (pamtimpkp) from the _2 arrays, so after notifyDataSetChanged
                            // only one row looks active.
                            bgSlikeNormal[position] = bgSlikeActive[position];
                            bgSlikeNormal[pamtimpkp] = bgSlikeNormal_2[pamtimpkp];
                            anmSlikeNormal[position] = anmSlikeActive[position];
                            anmSlikeNormal[pamtimpkp] = anmSlikeNormal_2[pamtimpkp];


                            // pomocnaPozicija equals position here, since it was set from
                            // currentPosition at the start of this tap.
                            clickedHolder.ekv.setImageResource(anmSlikeActive[pomocnaPozicija]);
                            AniFrame = (AnimationDrawable) clickedHolder.ekv.getDrawable();

                            AniFrame.invalidateDrawable(AniFrame);
                            AniFrame.isVisible();
                            AniFrame.invalidateSelf();
                            // setVisible(false, true) resets the animation to its first frame, so
                            // start() runs it again from the beginning.
                            AniFrame.setVisible(false,true);


                            AniFrame.start();


                            clickedHolder.btn.clearFocus();
                            notifyDataSetChanged();
                            // Clears focus from the whole window so no row keeps the focus that
                            // requestFocus gave it above.
                            mainRef.getWindow().getDecorView().clearFocus();
                            if (handler != null) {
                                handler.removeCallbacksAndMessages(null);
                                handler = null;
                            }
                            handler = new Handler();
                            handler.post(null);
                            Runnable r = new Runnable()
                            {
                                public void run()
                                {
                                    if (player.isPlaying())
                                        player.stop();
                                    bgSlikeNormal[pomocnaPozicija] = pomocna;
                                    anmSlikeNormal[pomocnaPozicija] = anm_pomocna;
                                    notifyDataSetChanged();
                                }
                            };
                            // New stop timer for the switched-to file, using that file's own
                            // length from pripremaresur.
                            handler.postDelayed(r, stvarnotraj);

                        } else {
                            // Same restart as the other branch; this one also clears focus from
                            // the equalizer view.
                            player.stop();


                            player.setFiletoPlay(ringtoneList.get(currentPosition).getRingtoneFilename());
                            trajanjesonga_u_ms =  player.get_trajanje_ms();

                            int stvarnotraj = player.pripremaresur();


                            player.play();
                            preClickPosition = currentPosition;
                            bgSlikeNormal[position] = bgSlikeActive[position];
                            bgSlikeNormal[pamtimpkp] = bgSlikeNormal_2[pamtimpkp];
                            anmSlikeNormal[position] = anmSlikeActive[position];
                            anmSlikeNormal[pamtimpkp] = anmSlikeNormal_2[pamtimpkp];

                            clickedHolder.ekv.setImageResource(anmSlikeActive[pomocnaPozicija]);
                            AniFrame = (AnimationDrawable) clickedHolder.ekv.getDrawable();

                            AniFrame.invalidateDrawable(AniFrame);
                            AniFrame.isVisible();
                            AniFrame.invalidateSelf();
                            AniFrame.setVisible(false,true);


                            AniFrame.start();
                            clickedHolder.btn.clearFocus();
                            clickedHolder.ekv.clearFocus();
                            notifyDataSetChanged();
                            mainRef.getWindow().getDecorView().clearFocus();
                            if (handler != null) {
                                handler.removeCallbacksAndMessages(null);
                                handler = null;
                            }
                            handler = new Handler();
                            handler.post(null);
                            Runnable r = new Runnable()
                            {
                                public void run()
                                {
                                    if (player.isPlaying())
                                        player.stop();
                                    bgSlikeNormal[pomocnaPozicija] = pomocna;
                                    anmSlikeNormal[pomocnaPozicija] = anm_pomocna;
                                    notifyDataSetChanged();
                                }
                            };
                            // Posts the stop timer for the file just started in this branch.
                            handler.postDelayed(r, stvarnotraj);

                        }
                    }
                }
            }
        };

        // Opens the options screen for this row. A loaded AdMob interstitial is tried first, then
        // a loaded Facebook one, otherwise the screen opens immediately.
        View.OnClickListener optionsClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                String stsint1p = mainRef.read("setas1pt");
                int int1p= Integer.valueOf(stsint1p.toString());


                if (mainRef.adMobInterstitialSetAs != null && mainRef.adMobInterstitialSetAs.isLoaded()) {

                    // With an ad shown, the options screen opens only when the ad is closed; the
                    // other callbacks only call the superclass.
                    mainRef.adMobInterstitialSetAs.setAdListener(new AdListener(){
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            mainRef.OpenOptionsActivity(position);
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
                    // Sets the setas1pt flag to "1" before showing the ad.
                    mainRef.write("1", "setas1pt");
                    mainRef.adMobInterstitialSetAs.show();


                }
                else if (mainRef.facebookInterstitialSetAs != null && mainRef.facebookInterstitialSetAs.isAdLoaded())
                {
                    // With this ad shown, the options screen opens on dismissal; errors and clicks
                    // do nothing here.
                    mainRef.facebookInterstitialSetAs.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            mainRef.OpenOptionsActivity(position);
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

                    mainRef.write("1", "setas1pt");
                    mainRef.facebookInterstitialSetAs.show();
                }
                else
                {
                    // No interstitial is loaded, so the options screen opens at once for this
                    // position.
                    mainRef.OpenOptionsActivity(position);
                }


                final View.OnClickListener opc0= new View.OnClickListener() {
                    public void onClick(View v) {
                        bgSlikeNormal[pomocnaPozicija] = pomocna;
                        anmSlikeNormal[pomocnaPozicija] = anm_pomocna;
                        if (player.isPlaying())
                            player.stop();

                        mainRef.applyOption(0,position);
                        mainRef.slide_statusi(currentPosition);
                        notifyDataSetChanged();

                    }
                };

                final View.OnClickListener opc1= new View.OnClickListener() {
                    public void onClick(View v) {
                        bgSlikeNormal[pomocnaPozicija] = pomocna;
                        anmSlikeNormal[pomocnaPozicija] = anm_pomocna;
                        if (player.isPlaying())
                            player.stop();
                        mainRef.applyOption(3,position);
                        mainRef.slide_statusi(currentPosition);
                        notifyDataSetChanged();

                    }
                };


                final View.OnClickListener opc2= new View.OnClickListener() {
                    public void onClick(View v) {
                        bgSlikeNormal[pomocnaPozicija] = pomocna;
                        anmSlikeNormal[pomocnaPozicija] = anm_pomocna;
                        if (player.isPlaying())
                            player.stop();

                        mainRef.applyOption(2,position);
                        mainRef.slide_statusi(currentPosition);
                        notifyDataSetChanged();
                    }
                };

                final View.OnClickListener opc3= new View.OnClickListener() {
                    public void onClick(View v) {
                        bgSlikeNormal[pomocnaPozicija] = pomocna;
                        anmSlikeNormal[pomocnaPozicija] = anm_pomocna;
                        if (player.isPlaying())
                            player.stop();
                        notifyDataSetChanged();
                        mainRef.applyOption(1,position);
                    }
                };

                final View.OnClickListener opc4= new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bgSlikeNormal[pomocnaPozicija] = pomocna;
                        anmSlikeNormal[pomocnaPozicija] = anm_pomocna;
                        if (player.isPlaying())
                            player.stop();
                        mainRef.applyOption(4,position);
                        mainRef.slide_statusi(currentPosition);
                        notifyDataSetChanged();
                    }
                };


            }
        };



        // The row image and the name button share one play listener, so tapping either one behaves
        // the same.
        holder.btn.setOnClickListener(playClickListener);
        holder.btn2.setOnClickListener(playClickListener);
        holder.moreOptions2.setOnClickListener(optionsClickListener);
        return convertView;
    }

    /**
     * Gives callers the same player the rows use, so they can query or stop the current playback.
     */
    public FavRPlayer getRingtonePlayer() {
        return player;
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        // an adapter has no window focus handling to delegate to
    }

    /**
     * Touch-down restarts the most recently started equalizer animation and reports the event as
     * handled; every other action is passed to MasterActivity.onTouchEvent.
     */
    public boolean onTouchEvent(MotionEvent event) {



        if ( event.getAction()==MotionEvent.ACTION_DOWN ) {
            AniFrame.start();


            return true;
        }
        else
            return mainRef.onTouchEvent(event);
    }

    /**
     * Caches one row's child views so recycled rows skip findViewById; it is stored as the row
     * view's tag.
     */
    public class ViewHolder {
        ImageView btn;
        Button btn2;
        ImageView moreOptions2;
        ImageView ekv;
        RelativeLayout rly_slidemn;
    }
}
