/*
 * Stand-in for the sound editor that the options screens hand a copy to: a plain screen that
 * shows the "SoundName" it was given. An editor would outgrow its three callers.
 */
package melledex.cutter;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class RingdroidSelectActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView name = new TextView(this);
        name.setText(getIntent().getStringExtra("SoundName"));
        setContentView(name);
    }
}
