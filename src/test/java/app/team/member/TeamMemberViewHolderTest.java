package app.team.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.main.chat.team.session.MemberGridAdapter;

import com.netease.nim.uikit.business.team.activity.AdvancedTeamMemberInfoActivity;
import com.syvodor.quickstores.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TeamMemberViewHolderTest {

    @Test
    public void cellShowsTheMemberAndItsAvatarOpensTheMemberInfo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MemberGridAdapter adapter = new MemberGridAdapter(activity, Arrays.asList(
                new MemberGridAdapter.MemberItem("team1", "kefu01"), new MemberGridAdapter.MemberItem("team1", "2")));
        View cell = adapter.getView(1, null, new FrameLayout(activity));
        assertEquals("2", ((TextView) cell.findViewById(R.id.textViewName)).getText().toString());
        assertNotNull(((android.widget.ImageView) cell.findViewById(R.id.imageViewHeader)).getDrawable());

        cell.findViewById(R.id.imageViewHeader).performClick();
        Intent info = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AdvancedTeamMemberInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("2", info.getStringExtra("EXTRA_ID"));
        assertEquals("team1", info.getStringExtra("EXTRA_TID"));
    }
}
