/*
 * Stand-in for the zxing module's QR scanner screen (not served anywhere reachable). Scanning needs
 * the camera, a device: this plain screen only says so and closes when tapped.
 */
package zxing;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class ScansQRcodeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("扫描二维码需要相机");
        text.setGravity(Gravity.CENTER);
        text.setOnClickListener(v -> finish());
        setContentView(text);
    }
}
