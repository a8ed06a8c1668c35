/*
 * Drives the home screen's square tab and the screens it opens, using the AppHost rule to launch
 * activities, run the main looper and wait on conditions. Each test logs in through the shared
 * ApiClient before launching anything, so the screens act as that account. It also resets the
 * static CityFragment.tabMode and UserFragment.userInfo so nothing cached by an earlier test
 * carries over. The square helper switches tabs and waits until the feed has rows, so later taps
 * find laid-out items. The tests check the gender filter, a dynamic's like and comment counts
 * including deleting a comment, and video playback in an album preview.
 */
package com.jalranor.yinyin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalranor.yinyin.AppHost;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.AppointmentInfo;
import com.jalranor.yinyin.fragment.AlbumVideoFragment;
import com.jalranor.yinyin.fragment.CityFragment;
import com.jalranor.yinyin.fragment.DynamicFragment;
import com.jalranor.yinyin.fragment.PiazzaFragment;
import com.jalranor.yinyin.fragment.UserFragment;
import com.jalranor.yinyin.widget.InputTextMsgDialog;
import com.jalranor.yinyin.widget.PiazzaFilterDialog;
import com.umeng.core.pro.ApiClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

/** The square feed and its filter, a dynamic's detail with its photo, and a video in an album. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DynamicScreensTest {
    @Rule
    public final AppHost host = new AppHost();
    /**
     * One client shared by the whole class; logging in through it before a launch decides which
     * account the launched screens act as.
     */
    private final ApiClient api = ApiClient.getInstance();

    /** The square tab of the home screen, once its feed has loaded. */
    private static DynamicFragment square(MainActivity main) {
        // Checking the appointment radio button is what brings up the square tab; the fragment is
        // then looked up rather than assumed, since it is added later.
        main.mRbAppointment.setChecked(true);
        // Without this wait, the findFirst().get() below would throw NoSuchElementException before
        // the fragment is added.
        AppHost.until(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PiazzaFragment));
        PiazzaFragment piazza = (PiazzaFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PiazzaFragment).findFirst().get();
        // The inner dynamicFragment and its adapter exist only some time after the PiazzaFragment
        // itself, so each is null-checked before the row count is read.
        AppHost.until(() -> piazza.dynamicFragment != null && piazza.dynamicFragment.adapter != null
                && piazza.dynamicFragment.adapter.getData().size() > 0);
        // An extra 300 ms lets the rows lay out, so the heights and item views that tests read are
        // real.
        AppHost.run(300);
        return piazza.dynamicFragment;
    }

    @Test
    public void theSquareFilterShowsOnlyWomen() {
        // blockingFirst waits for the login response, so the session is in place before any screen
        // starts.
        api.loginByPassword("13900000005", "123456").toObservable().blockingFirst();
        CityFragment.tabMode = 0;
        UserFragment.userInfo = null;
        MainActivity main = AppHost.launch(MainActivity.class);
        DynamicFragment feed = square(main);
        // A height above zero shows the list was actually laid out on the configured 360x640 dp
        // screen.
        assertTrue(feed.mPrlAppointmentList.getHeight() > 0);

        main.findViewById(R.id.iv_filter).performClick();
        AppHost.run(200);
        // get() throws if no PiazzaFilterDialog was shown, which fails the test at this point.
        Dialog filter = AppHost.shownDialogs().stream().filter(d -> d instanceof PiazzaFilterDialog).findFirst().get();
        filter.findViewById(R.id.rb_female).performClick();
        filter.findViewById(R.id.confirm).performClick();
        assertFalse(filter.isShowing());
        // Only rows of type 2 carry a user whose gender is checked, and those must all have gender
        // 1, matching the female choice; rows of other types pass. page == 1 shows the feed was
        // reloaded from its first page after the filter.
        AppHost.until(() -> feed.page == 1 && !feed.adapter.getData().isEmpty()
                && feed.adapter.getData().stream().allMatch(a -> a.getType() != 2 || a.getUserInfo().getGender() == 1));
        // The female choice is stored on the fragment as filter type 1.
        assertEquals(1, feed.filterType);
    }

    @Test
    public void aDynamicWithAPhotoIsLikedCommentedAndACommentDeleted() {
        api.loginByPassword("13800000001", "123456").toObservable().blockingFirst();
        CityFragment.tabMode = 0;
        UserFragment.userInfo = null;
        MainActivity main = AppHost.launch(MainActivity.class);
        DynamicFragment feed = square(main);
        List<AppointmentInfo> rows = feed.adapter.getData();
        int mine = 0;
        // Scans for the seed dynamic by its text; if that row is not loaded, the loop runs past
        // the end and the IndexOutOfBoundsException fails the test.
        while (!"今天的展很好看，有人一起吗？".equals(rows.get(mine).getPlazaInfo().getContent())) {
            mine++;
        }
        // The adapter's header views come before the data rows in the RecyclerView, so the header
        // count is added to make the scroll reach the row rather than a header.
        feed.mPrlAppointmentList.getRecyclerView().scrollToPosition(mine + feed.adapter.getHeaderLayoutCount());
        AppHost.run(200);
        feed.adapter.getViewByPosition(mine, R.id.ll_item).performClick();
        // awaitNext hands back the activity that the row tap started.
        DynamicDetailActivity detail = (DynamicDetailActivity) AppHost.awaitNext();
        // The first photo becoming visible is the sign that the detail data has arrived.
        AppHost.until(() -> detail.ivPhoto1.getVisibility() == View.VISIBLE);
        // The empty-state layout being hidden confirms the comment list has content.
        assertEquals(View.GONE, detail.llAppointmentNodatas.getVisibility());
        // The starting comment count is captured so that the assertions below stay relative to
        // whatever the seed holds.
        int comments = detail.plazaInfo.getCommentNum();

        detail.llPraise.performClick();
        AppHost.until(() -> detail.plazaInfo.getLikeStatus() == 1);
        // After the like, the shown like count reads 3.
        assertEquals("3", detail.tvPraise.getText().toString());

        detail.llComment.performClick();
        // The comment button opens an InputTextMsgDialog; typing into its field and confirming
        // sends the comment.
        InputTextMsgDialog input = (InputTextMsgDialog) AppHost.shownDialogs().stream().filter(d -> d instanceof InputTextMsgDialog).findFirst().get();
        ((EditText) input.findViewById(R.id.et_input_message)).setText("一起去吧");
        input.findViewById(R.id.confrim_btn).performClick();
        // Waits for the server round trip that raises the count by exactly one.
        AppHost.until(() -> detail.plazaInfo.getCommentNum() == comments + 1);
        assertEquals(String.valueOf(comments + 1), detail.tvComment.getText().toString());

        // Tapping a comment's text offers to delete it.
        AppHost.run(200);
        // The first laid-out comment row is used; its text is a Spanned that carries the clickable
        // spans.
        TextView first = detail.reCommentList.getLayoutManager().findViewByPosition(0).findViewById(R.id.item_appointment_discuss_text);
        Spanned text = (Spanned) first.getText();
        // Asking only for spans that cover the final character picks the span at the end of the
        // text, and onClick is invoked on it directly instead of simulating a touch.
        ClickableSpan[] spans = text.getSpans(text.length() - 1, text.length(), ClickableSpan.class);
        spans[0].onClick(first);
        // The most recently shown dialog is the one the span click opened.
        Dialog menu = AppHost.shownDialogs().get(AppHost.shownDialogs().size() - 1);
        menu.findViewById(R.id.dialog_comment_edit_delete).performClick();
        // Deleting brings the count back to the value captured before the comment was sent.
        AppHost.until(() -> detail.plazaInfo.getCommentNum() == comments);
    }

    @Test
    public void aVideoInHerAlbumPlaysInThePreview() {
        api.loginByPassword("13800000001", "123456").toObservable().blockingFirst();
        // One account adds a video to her album, then the test logs in as another account that
        // opens the profile with uid 10001 and views it.
        api.addPhotos("[{\"originPath\":\"album/walk.mp4\"}]").toObservable().blockingFirst();
        api.loginByPassword("13900000005", "123456").toObservable().blockingFirst();
        // The profile screen is launched with tabMode set to 1.
        CityFragment.tabMode = 1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalDetailsActivity.class);
        intent.putExtra("uid", 10001);
        intent.putExtra("eventCode", 1);
        PersonalDetailsActivity profile = AppHost.launch(intent);
        // Four album items are expected once the video is added, so the video sits at index 3.
        AppHost.until(() -> profile.albumAdapter.getItemCount() == 4 && profile.detail != null);
        AppHost.run(200);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, hence the
        // scroll and the 200 ms run before the lookup.
        profile.mRecycler.scrollToPosition(3);
        AppHost.run(200);
        profile.mRecycler.findViewHolderForAdapterPosition(3).itemView.performClick();

        Activity preview = AppHost.awaitNext();
        assertTrue(preview instanceof AlbumPreviewActivity);
        AppHost.run(300);
        // The preview's fragment list is indexed like the album, so index 3 is the video's
        // AlbumVideoFragment.
        AlbumVideoFragment video = (AlbumVideoFragment) ((AlbumPreviewActivity) preview).fragments.get(3);
        assertEquals(View.VISIBLE, video.mIvPlay.getVisibility());
        // The device can play the file the server serves.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.photoInfo.getUrl()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // Playback starts only after the media info above is registered; 300 ms of looper time
        // lets the video view prepare and begin.
        video.mIvPlay.performClick();
        AppHost.run(300);
        assertTrue(video.mVideoView.isPlaying());
    }
}
