/*
 * Feeds a list view with the ringtone entries that come after the first nmb_ringtonova items of a
 * shared list, drawing each row from parallel image arrays indexed by absolute list position.
 * Tapping a row's play image or name starts or stops its file through one shared SmsRPLayer, swaps
 * that row to its active images, and schedules a Handler runnable. That runnable stops playback
 * and restores the saved idle images after the delay returned by pripremaresur. The click handlers
 * carry state across rows in fields (the last played index, the pending restore values and a
 * toggle) and call notifyDataSetChanged so getView redraws rows from the changed arrays. Play taps
 * also bump counters stored through the activity's read/write methods and may show an
 * interstitial, while the options icon opens the options screen, after an interstitial if one is
 * loaded.
 */
package melledex.proj;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.ironsource.mobilcore.MobileCore;
import com.latestringtoneshq.melledex.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class SmsTastAdapter extends BaseAdapter {



    /**
     * Owning activity; supplies the typeface, the ad objects, the persisted counters via
     * read/write and the options actions.
     */
    private SmsActivity tonoviRef;
    private ArrayList<MyRingtone> ringtoneList;
    /**
     * Single player shared by every row, so starting one ringtone goes through the same object
     * that stops another; exposed through getRingtonePlayer.
     */
    private SmsRPLayer player;
    TimerTask mTimerTask;

    private Context mContext;
    private AlertDialog dialog;
    AnimationDrawable AniFrame;



    /**
     * Per-row image arrays, all indexed by absolute list position; bgSlikeActive is the play image
     * shown while a row plays.
     */
    private int[] bgSlikeActive;
    /**
     * Image that getView draws for each row; the click handlers overwrite entries here (active
     * while playing, bgSlikeNormal_2 when reset), so it holds current state rather than a fixed
     * set.
     */
    private int[] bgSlikeNormal;
    /**
     * Image set directly on the tapped button when the playing branch stops playback.
     */
    private int[] bgSlike;
    /**
     * Idle image copied back into bgSlikeNormal when a row stops or another row takes over.
     */
    private int[] bgSlikeNormal_2;
    /**
     * Offset of the first shown entry in ringtoneList; list positions are shifted by it to get
     * absolute indices.
     */
    private int nmb_ringtonova;
    private int nmb_notifikacija;
    /**
     * Equalizer images follow the same pattern: anmSlikeNormal is what getView draws and gets
     * overwritten, anmSlikeActive entries are cast to AnimationDrawable and started, and
     * anmSlikeNormal_2 is the idle value to restore.
     */
    private int[] anmSlikeNormal;
    private int[] anmSlikeActive;
    private int[] anmSlikeNormal_2;
    /**
     * pomocna, pomocnaPozicija and anm_pomocna are written on every play tap and read later by the
     * delayed runnables, the completion listener and the option listeners, so those restore the
     * most recently tapped row.
     */
    private int pomocna;
    private int pomocnaPozicija;
    private int anm_pomocna;
    /**
     * Absolute index of the row played last, or -1 before any play.
     */
    private int preClickPosition = -1;
    private int milanTPoz;
    /**
     * Copy of preClickPosition taken at the start of a play tap, used to reset the previously
     * playing row's images.
     */
    public int pamtimpkp;

    private int[] pozSlide;




    Timer t = null;
    int nCounter = 0;
    /**
     * Replaced with a new Handler on each play, after removeCallbacksAndMessages drops the
     * previous row's pending stop runnable.
     */
    Handler handler = new Handler();
    int [] bgSlikeActive_pom;
    private int pomocnaZaTimer;


    /**
     * Flips between 0 and 1 each time playback moves to a different row; reset to 0 when a row
     * starts from idle or is stopped by tapping it again.
     */
    private int promena = 0;
    private int gPos = 0;
    int trenutna;
    /**
     * Set from get_trajanje_ms on every play; only printed.
     */
    int trajanjesonga_u_ms;


    /**
     * Stores every array by reference, so the writes made by the click handlers also change the
     * caller's arrays, and creates the single player from the activity.
     */
    public SmsTastAdapter(SmsActivity ref,
                           ArrayList<MyRingtone> ringtonesIn, int[]bgActiveIn, int[]bgNormalIn, int[]bgIn, int[]bgNormal2In, int nmbRingtonovaIn, int nmbNotifikacijaIn
                          ,int[]anmNormalIn, int[]anmActiveIn, int[]anmNormal2In, int[]pozSlideIn
                        ) {

        this.tonoviRef = ref;
        this.ringtoneList = ringtonesIn;
        player = new SmsRPLayer(ref);
        this.bgSlikeActive = bgActiveIn;
        this.bgSlikeNormal = bgNormalIn;
        this.bgSlike = bgIn;
        this.bgSlikeNormal_2 = bgNormal2In;
        this.nmb_ringtonova = nmbRingtonovaIn;
        this.nmb_notifikacija = nmbNotifikacijaIn;
        this.anmSlikeNormal = anmNormalIn;
        this.anmSlikeActive = anmActiveIn;
        this.anmSlikeNormal_2 = anmNormal2In;
        this.pozSlide = pozSlideIn;

    }





    /**
     * Row count leaves out the first nmb_ringtonova entries; e.g. 12 ringtones with an offset of 5
     * give 7 rows.
     */
    @Override
    public int getCount() {
        return this.ringtoneList.size()-nmb_ringtonova;

    }

    /**
     * Maps row 0 to ringtoneList element nmb_ringtonova; with an offset of 5, row 2 returns
     * element 7.
     */
    @Override
    public Object getItem(int arg0) {

        return this.ringtoneList.get(nmb_ringtonova+arg0);
    }

    /**
     * Returns the absolute index rather than the row position, matching the tags set in getView.
     */
    @Override
    public long getItemId(int arg0) {
        return nmb_ringtonova+arg0;
    }

    /**
     * Builds or recycles a row, then binds it to absolute index pozicija = position +
     * nmb_ringtonova. All image arrays are indexed by that absolute value, so each array must be
     * at least as long as ringtoneList.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {



        ViewHolder rowHolder;
        // Absolute index captured by the click listeners created below.
        int pozicija = position + nmb_ringtonova;

        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) tonoviRef.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.item_ly, parent, false);
            // This tag is overwritten by the holder a few lines down, so the recycle path always
            // reads a ViewHolder from getTag.
            convertView.setTag(nmb_ringtonova+position);
            rowHolder = new ViewHolder();

            rowHolder.btn = (ImageView) convertView.findViewById(R.id.ringtone_btn);
            rowHolder.btn2 = (Button)convertView.findViewById(R.id.ringtone_text_btn);
            rowHolder.btn2.setTypeface(tonoviRef.tf);
            rowHolder.moreOptions2 = (ImageView)convertView.findViewById(R.id.rstrelica_btn);
            rowHolder.ekv = (ImageView)convertView.findViewById(R.id.ekvilajzer);

            convertView.setTag(rowHolder);
            this.mContext = tonoviRef;

        } else {

            // Recycled rows keep their holder; everything below rebinds it, including new click
            // listeners, so the views keep no per-row values from their previous binding.
            rowHolder = (ViewHolder) convertView.getTag();

        }

        // Draws from bgSlikeNormal, so a row whose entry a play tap set to its active image still
        // shows as active after notifyDataSetChanged or scrolling.
        rowHolder.btn.setImageResource(bgSlikeNormal[nmb_ringtonova+position]);
        rowHolder.btn.setTag(nmb_ringtonova+position);
        RelativeLayout lv = (RelativeLayout) convertView.findViewById(R.id.RelativeLayout1);

        rowHolder.btn2.setText(this.ringtoneList.get(nmb_ringtonova+position).getCustomizedName());
        rowHolder.btn2.setTag(nmb_ringtonova+position);
        rowHolder.btn2.getBackground().setAlpha(0);
        rowHolder.btn2.setBackgroundColor(Color.TRANSPARENT);
        // Only the last of these three setTag calls remains; the options icon ends up tagged with
        // the absolute index.
        rowHolder.moreOptions2.setTag(this.ringtoneList.get(nmb_ringtonova+position).getCustomizedName());
        rowHolder.moreOptions2.setTag(" ");
        rowHolder.moreOptions2.setTag(nmb_ringtonova+position);
        rowHolder.ekv.setTag(nmb_ringtonova+position);
        rowHolder.ekv.setImageResource(anmSlikeNormal[nmb_ringtonova+position]);





        //ButtonListener for VIEW HOLDER

        ViewHolder finalRowHolder = rowHolder;
        // Handles taps on both the play image and the name. It first updates the ad counters and
        // records the restore values, then branches: idle starts this row, a tap on the playing
        // row stops it, and a tap on another row while playing switches to that row.
        View.OnClickListener playClickListener = new View.OnClickListener() {
            public void onClick(View v) {

                // Both counters are stored as strings and parsed with Integer.valueOf, which
                // throws NumberFormatException if a stored value is not a number.
                String aclnValue = tonoviRef.read("aclnFile");
                int aclnValueInt = Integer.valueOf(aclnValue.toString());
                aclnValueInt++;
                aclnValue = Integer.toString(aclnValueInt);
                tonoviRef.write(aclnValue,"aclnFile");
                String adcol_vred_str = Integer.toString(aclnValueInt);
                String adcol_vred = tonoviRef.read("adcol_vred");
                int adcValueInt = Integer.valueOf(adcol_vred.toString());
                adcValueInt++;

                adcol_vred = Integer.toString(adcValueInt);
                tonoviRef.write(adcol_vred,"adcol_vred");

                String sintrJdnpt = tonoviRef.read("jednptda");
                int intrJdnpt = Integer.valueOf(sintrJdnpt.toString());

                // Only the tap that moves adcol_vred to exactly 10 can show an interstitial, and
                // only while jednptda is 0; e.g. a stored 9 becomes 10, and if the Facebook ad is
                // loaded or MobileCore is ready, one is shown and jednptda is set to 1. If neither
                // is ready then, later taps reach 11 and above and this check stays false.
                if (adcValueInt == 10 && intrJdnpt == 0) {
                    if (tonoviRef.facebookInterstitial10 != null && tonoviRef.facebookInterstitial10.isAdLoaded()) {
                        tonoviRef.write("1","jednptda");
                        tonoviRef.facebookInterstitial10.show();

                    } else if (MobileCore.isReady(MobileCore.AD_UNITS.INTERSTITIAL, MobileCore.AD_UNIT_TRIGGER.DEFAULT)) {
                        tonoviRef.write("1","jednptda");
                        MobileCore.showInterstitial(tonoviRef, MobileCore.AD_UNIT_TRIGGER.DEFAULT, null);
                    }
                }

                // Saves the restore values for this row before any branch runs; pamtimpkp keeps
                // the previously played index so the switching branches can reset that row.
                pamtimpkp = preClickPosition;
                milanTPoz = position + nmb_ringtonova;
                pomocna = bgSlikeNormal_2[milanTPoz];
                pomocnaPozicija = pozicija;
                anm_pomocna = anmSlikeNormal_2[milanTPoz];

                // Branches on whether any sound is playing, not on which row owns it.
                if (!player.isPlaying()) {

                    player.setFiletoPlay(ringtoneList.get(pozicija).getRingtoneFilename());


                    trajanjesonga_u_ms = player.get_trajanje_ms();
                    // The value returned here, not trajanjesonga_u_ms, is the delay after which
                    // the runnable below stops playback.
                    int stvarnotraj = player.pripremaresur();

                    player.play();


                    finalRowHolder.ekv.setImageResource(anmSlikeActive[pomocnaPozicija]);
                    // The cast requires anmSlikeActive entries to be animation drawables; any
                    // other drawable throws ClassCastException.
                    AniFrame = (AnimationDrawable) finalRowHolder.ekv.getDrawable();
                    AniFrame.start();

                    // Dropping callbacks from the old handler cancels the previous stop runnable
                    // so it cannot stop this new playback early.
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                        handler = null;
                    } // Remove all pending callbacks and messages.
                    handler = new Handler();
                    handler.post(null);
                    // Reads pomocnaPozicija, pomocna and anm_pomocna when it runs, not when it was
                    // posted, so it restores whichever row was tapped last.
                    Runnable r = new Runnable() {
                        @Override
                        public void run() {


                            if (player.isPlaying()) { //stop puštanje zvuka
                                player.stop();
                            }

                            bgSlikeNormal[pomocnaPozicija] = pomocna;
                            anmSlikeNormal[pomocnaPozicija] = anm_pomocna;
                            notifyDataSetChanged();
                        }
                    };

                    handler.postDelayed(r, stvarnotraj);

                    // On natural completion the MediaPlayer passed in is reset and released, and
                    // only the background is restored; the equalizer image is left to the delayed
                    // runnable.
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        public void onCompletion(MediaPlayer mp) {

                            mp.reset();
                            mp.release();
                            bgSlikeNormal[pomocnaPozicija] = pomocna;
                            notifyDataSetChanged();


                        }
                    });
                    // Marks this row as the one playing, so a second tap on it takes the stop
                    // path.
                    preClickPosition = pozicija;

                    finalRowHolder.btn.setImageResource(bgSlikeActive[position+nmb_ringtonova]);
                    promena = 0;


                } else {
                    // Playing branch: stop first, then show this row's bgSlike image and current
                    // equalizer image before deciding whether to restart.
                    player.stop();
                    finalRowHolder.btn.setImageResource(bgSlike[position + nmb_ringtonova]);
                    finalRowHolder.ekv.setImageResource(anmSlikeNormal[position + nmb_ringtonova]);


                    // Tapping the row that is playing acts as stop: its entries in bgSlikeNormal
                    // and anmSlikeNormal are reset to the idle _2 images and the list is redrawn.
                    if (preClickPosition == pozicija) {
                        promena = 0;
                        bgSlikeNormal[pozicija] = bgSlikeNormal_2[pozicija];
                        finalRowHolder.btn.setImageResource(bgSlikeNormal[pozicija]);
                        finalRowHolder.ekv.setImageResource(anmSlikeNormal[pozicija] = anmSlikeNormal_2[pozicija]);
                        notifyDataSetChanged();
                    }


                    if (preClickPosition != pozicija) {
                        if (preClickPosition != -1) {
                            // Hands the previous row's index to its own MyRingtone entry via
                            // setPrethpoz before the switch.
                            ringtoneList.get(preClickPosition).setPrethpoz(preClickPosition);
                        }
                        player.setFiletoPlay(ringtoneList.get(pozicija).getRingtoneFilename());
                        trajanjesonga_u_ms = player.get_trajanje_ms();
                        // Starts the new file right away; both branches below then stop it, call
                        // pripremaresur and play again, which yields the delay for the stop
                        // runnable.
                        player.play();
                        preClickPosition = pozicija;


                        finalRowHolder.btn.setImageResource(bgSlikeActive[position + nmb_ringtonova]);
                        finalRowHolder.btn.setFocusable(true);
                        finalRowHolder.btn.setClickable(true);
                        finalRowHolder.btn.bringToFront();
                        finalRowHolder.btn.requestFocus();
                        finalRowHolder.btn.setPressed(true);


                        finalRowHolder.ekv.setImageResource(anmSlikeActive[position + nmb_ringtonova]);
                        finalRowHolder.ekv.setFocusable(true);
                        finalRowHolder.ekv.setClickable(true);
                        finalRowHolder.ekv.bringToFront();
                        finalRowHolder.ekv.requestFocus();
                        finalRowHolder.ekv.setPressed(true);




                        // Trace: start row 5 from idle (promena 0), then tap row 8 while it plays,
                        // so promena becomes 1 and the else branch runs; then tap row 2, so
                        // promena returns to 0 and the first branch runs.
                        promena = (promena + 1) % 2;


                        if (promena == 0) {
                            player.stop();

                            player.setFiletoPlay(ringtoneList.get(pozicija).getRingtoneFilename());
                            trajanjesonga_u_ms = player.get_trajanje_ms();
                            int stvarnotraj = player.pripremaresur();

                            System.out.println("Trajanje songa3 u ms: " + trajanjesonga_u_ms);
                            System.out.println("Trajanje pesme3 u ms: " + stvarnotraj);
                            player.play();
                            preClickPosition = pozicija;


                            // Makes this row show as active and the previously played row as idle
                            // the next time getView binds them.
                            bgSlikeNormal[position + nmb_ringtonova] = bgSlikeActive[position + nmb_ringtonova];

                            bgSlikeNormal[pamtimpkp] = bgSlikeNormal_2[pamtimpkp];
                            anmSlikeNormal[position + nmb_ringtonova] = anmSlikeActive[position + nmb_ringtonova];
                            anmSlikeNormal[pamtimpkp] = anmSlikeNormal_2[pamtimpkp];


                            finalRowHolder.ekv.setImageResource(anmSlikeActive[pomocnaPozicija]);
                            AniFrame = (AnimationDrawable) finalRowHolder.ekv.getDrawable();


                            AniFrame.invalidateDrawable(AniFrame);
                            AniFrame.isVisible();
                            AniFrame.invalidateSelf();
                            AniFrame.setVisible(false, true);

                            //Start Animation
                            AniFrame.start();


                            finalRowHolder.btn.clearFocus();
                            notifyDataSetChanged();
                            tonoviRef.getWindow().getDecorView().clearFocus();

                            // Same replacement as on first play: the old pending stop is dropped
                            // so only this row's runnable remains.
                            if (handler != null) {
                                handler.removeCallbacksAndMessages(null);
                                handler = null;
                            } // Remove all pending callbacks and messages.
                            handler = new Handler();
                            handler.post(null);
                            Runnable r = new Runnable() {
                                @Override
                                public void run() {


                                    if (player.isPlaying()) { //stop puštanje zvuka
                                        player.stop();
                                    }
                                    System.out.println("Milan_kontrola5555: "+pomocnaPozicija);

                                    bgSlikeNormal[pomocnaPozicija] = pomocna;
                                    anmSlikeNormal[pomocnaPozicija] = anm_pomocna;
                                    notifyDataSetChanged();


                                }
                            };

                            handler.postDelayed(r, stvarnotraj);



                        } else {
                            // Same steps as the branch above: restart this file, swap the active
                            // and idle entries for this row and pamtimpkp, restart the equalizer
                            // animation and replace the pending stop runnable; this branch also
                            // clears focus from the equalizer view.
                            player.stop();

                            player.setFiletoPlay(ringtoneList.get(pozicija).getRingtoneFilename());
                            trajanjesonga_u_ms = player.get_trajanje_ms();
                            int stvarnotraj = player.pripremaresur();

                            player.play();
                            preClickPosition = pozicija;
                            bgSlikeNormal[position + nmb_ringtonova] = bgSlikeActive[position + nmb_ringtonova];
                            bgSlikeNormal[pamtimpkp] = bgSlikeNormal_2[pamtimpkp];

                            anmSlikeNormal[position + nmb_ringtonova] = anmSlikeActive[position + nmb_ringtonova];
                            anmSlikeNormal[pamtimpkp] = anmSlikeNormal_2[pamtimpkp];

                            finalRowHolder.ekv.setImageResource(anmSlikeActive[pomocnaPozicija]);
                            AniFrame = (AnimationDrawable) finalRowHolder.ekv.getDrawable();


                            AniFrame.invalidateDrawable(AniFrame);

                            AniFrame.isVisible();
                            AniFrame.invalidateSelf();
                            AniFrame.setVisible(false, true);

                            //Start Animation
                            AniFrame.start();

                            finalRowHolder.btn.clearFocus();
                            finalRowHolder.ekv.clearFocus();
                            notifyDataSetChanged();
                            tonoviRef.getWindow().getDecorView().clearFocus();


                            if (handler != null) {
                                handler.removeCallbacksAndMessages(null);
                                handler = null;
                            } // Remove all pending callbacks and messages.
                            handler = new Handler();
                            handler.post(null);
                            Runnable r = new Runnable() {
                                @Override
                                public void run() {


                                    if (player.isPlaying()) { //stop puštanje zvuka
                                        player.stop();
                                    }

                                    bgSlikeNormal[pomocnaPozicija] = pomocna;
                                    anmSlikeNormal[pomocnaPozicija] = anm_pomocna;
                                    notifyDataSetChanged();


                                }
                            };

                            handler.postDelayed(r, stvarnotraj);




                        }
                    }
                }
            }
        };


        // Handles the options arrow. Opens the options screen with the row position, not the
        // absolute index, either right away or, if an AdMob or Facebook interstitial is loaded,
        // only after that ad closes.
        View.OnClickListener optionsClickListener = new View.OnClickListener() {


            @Override
            public void onClick(View view) {

                String stsint1p = tonoviRef.read("setas1pt");
                int intsa = Integer.valueOf(stsint1p.toString());



                // AdMob is tried first; setas1pt is written as 1 each time an interstitial is
                // shown from here.
                if (tonoviRef.adMobInterstitialSetAs != null && tonoviRef.adMobInterstitialSetAs.isLoaded()) {
                    tonoviRef.adMobInterstitialSetAs.setAdListener(new AdListener() {
                        public void onAdClosed() {
                            super.onAdClosed();
                            // The options screen opens only from this callback, so it waits until
                            // the user closes the ad.
                            tonoviRef.OpenOptionsActivity(position);

                        }

                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);

                        }

                        public void onAdLeftApplication() {
                            // Called when the user has left the app.
                            super.onAdLeftApplication();


                        }


                        public void onAdOpened() {
                            // Called when the ad is displayed.
                            super.onAdOpened();

                        }

                        public void onAdLoaded() {
                            // Called when an ad is loaded.
                            super.onAdLoaded();

                        }
                    });

                    tonoviRef.write("1","setas1pt");
                    tonoviRef.adMobInterstitialSetAs.show();

                } else if(tonoviRef.facebookInterstitialSetAs != null && tonoviRef.facebookInterstitialSetAs.isAdLoaded()) {
                    tonoviRef.facebookInterstitialSetAs.setAdListener(new InterstitialAdListener() {

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                            // Interstitial displayed callback

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Interstitial dismissed callback


                            tonoviRef.OpenOptionsActivity(position);



                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Ad error callback
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Interstitial ad is loaded and ready to be displayed
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            // Ad clicked callback
                        }
                    });
                    tonoviRef.write("1","setas1pt");
                    tonoviRef.facebookInterstitialSetAs.show();



                }else{

                    // No ad loaded: go straight to the options screen.
                    tonoviRef.OpenOptionsActivity(position);
                }

                View.OnClickListener opc0 = new View.OnClickListener() {
                    @Override
                    public void onClick(View view){
                        bgSlikeNormal[pomocnaPozicija] = pomocna;
                        anmSlikeNormal[pomocnaPozicija] = anm_pomocna;
                        if (player.isPlaying()){player.stop();} // stop puštanje
                        tonoviRef.applyOption(0,position+nmb_ringtonova);
                        tonoviRef.slide_statusi(pozicija);
                        notifyDataSetChanged();
                    }

                };
                View.OnClickListener opc3 = new View.OnClickListener() {
                    @Override
                    public void onClick(View view){
                        bgSlikeNormal[pomocnaPozicija] = pomocna;
                        anmSlikeNormal[pomocnaPozicija] = anm_pomocna;
                        if (player.isPlaying()){ player.stop();} // stop puštanje
                        tonoviRef.applyOption(3,position+nmb_ringtonova);
                        tonoviRef.slide_statusi(pozicija);
                        notifyDataSetChanged();
                    }

                };
                View.OnClickListener opc2 = new View.OnClickListener() {
                    @Override
                    public void onClick(View view){
                        bgSlikeNormal[pomocnaPozicija] = pomocna;
                        anmSlikeNormal[pomocnaPozicija] = anm_pomocna;
                        if (player.isPlaying()){player.stop();} // stop puštanje
                        tonoviRef.applyOption(2,position+nmb_ringtonova);
                        tonoviRef.slide_statusi(pozicija);
                        notifyDataSetChanged();
                    }

                };

                View.OnClickListener opc1 = new View.OnClickListener() {
                    @Override
                    public void onClick(View view){
                        bgSlikeNormal[pomocnaPozicija] = pomocna;
                        anmSlikeNormal[pomocnaPozicija] = anm_pomocna;
                        if (player.isPlaying()){player.stop();} // stop puštanje
                        notifyDataSetChanged();
                        tonoviRef.applyOption(1,position+nmb_ringtonova);


                    }

                };

                View.OnClickListener opc4 = new View.OnClickListener() {
                    @Override
                    public void onClick(View view){
                        bgSlikeNormal[pomocnaPozicija] = pomocna;
                        anmSlikeNormal[pomocnaPozicija] = anm_pomocna;
                        if (player.isPlaying()){player.stop();} // stop puštanje
                        tonoviRef.applyOption(4,position+nmb_ringtonova);
                        tonoviRef.slide_statusi(pozicija);
                        notifyDataSetChanged();
                    }

                };
            }
        };


        // Listeners are set on every bind, so a recycled row never keeps the previous row's
        // position or index.
        rowHolder.btn.setOnClickListener(playClickListener);
        rowHolder.btn2.setOnClickListener(playClickListener);
        rowHolder.moreOptions2.setOnClickListener(optionsClickListener);

        return convertView;
    }



    /**
     * Exposes the single player instance that the row listeners use.
     */
    public SmsRPLayer getRingtonePlayer(){
        return player;
    }


    /**
     * Caches the row's views so recycled rows skip findViewById; the holder is stored as the row's
     * tag.
     */
    static class ViewHolder {
        ImageView btn;
        Button btn2;
        TextView txt;
        ImageView moreOptions2;
        ImageView ekv;




    }



}
