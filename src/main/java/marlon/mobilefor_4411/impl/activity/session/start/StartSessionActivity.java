/*
 * Opens the session-start screen. createIntent packs the session type string, the Session and the
 * ApiLocation into Intent extras. createPresenter unpacks them under the same keys and passes
 * them, with the activity as its view, to a new StartSessionPresenter held in a PresenterHolder.
 * Both methods use the same literal keys, so those keys must change together.
 */
package marlon.mobilefor_4411.impl.activity.session.start;

import android.content.Context;
import android.content.Intent;

import marlon.mobilefor_4411.R;
import marlon.mobilefor_4411.core.activity.BaseActivity;
import marlon.mobilefor_4411.core.model.location.ApiLocation;
import marlon.mobilefor_4411.core.model.session.Session;

import unnamed.StartSessionPresenter;
import unnamed.StartSessionView;
import unnamed.PresenterHolder;

public class StartSessionActivity extends BaseActivity<StartSessionView, StartSessionPresenter> implements StartSessionView {
    public static Intent createIntent(final Context context, final String sessionType,
                                      final Session session, final ApiLocation location) {
        final Intent intent = new Intent(context, StartSessionActivity.class);
        intent.putExtra("sessionType", sessionType);
        intent.putExtra("session", session);
        intent.putExtra("location", location);
        return intent;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ac_container;
    }

    @Override
    public PresenterHolder<StartSessionView, StartSessionPresenter> createPresenter() {
        final Intent intent = getIntent();
        // An extra the Intent lacks comes back as null here, and that null is passed straight to
        // the presenter.
        final String sessionType = intent.getStringExtra("sessionType");
        final Session session = intent.getParcelableExtra("session");
        final ApiLocation location = intent.getParcelableExtra("location");
        return new PresenterHolder<>(this, new StartSessionPresenter(this, sessionType, session, location));
    }
}
