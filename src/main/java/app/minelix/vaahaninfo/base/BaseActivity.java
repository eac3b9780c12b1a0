package app.minelix.vaahaninfo.base;

import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;

import app.minelix.vaahaninfo.R;

/**
 * Base of the inner screens. initToolbar makes R.id.main_toolbar the action bar with the given
 * title and an Up arrow that closes the screen; showSnackbar shows a short message on the screen.
 */
public class BaseActivity extends AppCompatActivity {

    protected void initToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    protected void showSnackbar(int messageId) {
        Snackbar.make(findViewById(android.R.id.content), messageId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
