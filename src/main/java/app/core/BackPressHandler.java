/*
 * Back-button callback shared by three screens: it keeps the owning activity and a kind code and,
 * on each back press, first closes whatever transient state that screen has open before finishing
 * it. The home screen instead shows a full-screen exit confirmation dialog whose yes button runs
 * the exit action. The live player clears number entry, then the channel list, then the overlay,
 * in that order. The catalog closes its search box.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import android.app.Dialog;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.renbelio.ottprous.ui.home.HomeActivityTonnySlc;
import com.renbelio.ottprous.ui.player.LivePlayerActivity;
import com.renbelio.ottprous.ui.vod.VodCatalogActivity;
import com.turbodev.turboott.R;

/**
 * kind selects both the behaviour and the type of target: 1 the home
 * activity, 2 the live player, and any other value the VOD catalog. A mismatched target throws
 * ClassCastException.
 */
public final class BackPressHandler extends OnBackPressedCallback {
	public final int kind;
	public final Object target;
	
	public BackPressHandler(AppCompatActivity activity, int kind) {
		// Activity handlers start enabled.
		super(true);
		this.kind = kind;
		this.target = activity;
	}

	@Override
	public final void handleOnBackPressed() {
		switch (this.kind) {
			case 1: {
				HomeActivityTonnySlc home = (HomeActivityTonnySlc) target;
				// Built up front but run only from the yes button's click listener.
				ActivityAction exitAction = new ActivityAction(home, 7);
				Dialog dialog = new Dialog(home, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setCancelable(true);
				dialog.setCanceledOnTouchOutside(true);
				// The transparent window background together with the translucent theme leaves
				// only the inflated layout visible.
				Window window = dialog.getWindow();
				if (window != null) {
					window.setBackgroundDrawableResource(android.R.color.transparent);
				}

				dialog.setOnShowListener(new DialogShowListener(dialog, home, 1));
				View content = LayoutInflater.from(home).inflate(R.layout.dialog_exit_confirm, null);
				dialog.setContentView(content);
				SessionStore contentHelper = new SessionStore(home);
				// A blank stored brand falls back to the app name, so the message always has a
				// brand to show.
				String brand = contentHelper.getBrand();
				if (StringsKt.isBlank(brand)) {
					brand = home.getString(R.string.app_name);
					Intrinsics.checkNotNullExpressionValue(brand, "getString(...)");
				}
				((TextView) content.findViewById(R.id.tv_exit_msg))
						.setText(home.getString(R.string.exit_confirm_msg, brand));
				TextView yesButton = (TextView) content.findViewById(R.id.btn_exit_yes);
				TextView noButton = (TextView) content.findViewById(R.id.btn_exit_no);
				// Both colours come from the same session store and are handed to the focus
				// listeners of both buttons, while the text starts white.
				int primaryColor = ScreenUtils.Companion.loadPrimaryColor(contentHelper);
				int accentColor = ScreenUtils.Companion.loadAccentColor(contentHelper);
				yesButton.setTextColor(Color.WHITE);
				noButton.setTextColor(Color.WHITE);
				yesButton.setOnFocusChangeListener(new FocusColorListener(yesButton, primaryColor, accentColor, 0));
				noButton.setOnFocusChangeListener(new FocusColorListener(noButton, primaryColor, accentColor, 1));
				yesButton.setOnClickListener(new DialogClickListener(dialog, 11, exitAction));
				noButton.setOnClickListener(new DismissClickListener(dialog, 1));
				DialogShowHelper.show(dialog);
				// Posted on the no button's queue, so it runs after show has returned.
				noButton.post(new PostRunnable(noButton, 1));

				return;
			}
			case 2: {
				LivePlayerActivity livePlayer = (LivePlayerActivity) target;
				// Every back press counts as activity, whichever branch follows.
				livePlayer.refreshIdleTimer();
				// Pending channel-number entry takes priority: its scheduled task is cancelled,
				// the panel is hidden and the typed digits are discarded.
				if (livePlayer.numberInput.length() > 0) {
					livePlayer.handler.removeCallbacks(livePlayer.numberInputTask);
					View numberPanel = livePlayer
              .findViewById(R.id.panel_number_input);

					if (numberPanel != null) {
						numberPanel.setVisibility(View.GONE);
					}
					livePlayer.numberInput = "";
					livePlayer.pendingNumber = null;
				} else if (
							livePlayer.channelListEnabled &&
							livePlayer.channelListOpen &&
							livePlayer.overlayVisible
							) {
					// The channel list is closed only when it is enabled, open and the overlay is
					// visible; a FocusRunnable is then posted on the list view.
					livePlayer.closeChannelList();
					View channelList = livePlayer.rvCh;
					if (channelList == null) {
						Intrinsics.throwUninitializedPropertyAccessException("rvCh");
						throw null;
					} else {
						channelList.post(new FocusRunnable(livePlayer, 1));
					}
				} else if (livePlayer.overlayVisible) {
					// A visible overlay is hidden first, and only when nothing is showing does the
					// back press finish the activity.
					livePlayer.setOverlayVisible(false);
				} else {
					livePlayer.finish();
				}
				return;
			}
			default: {
				VodCatalogActivity vodCatalog = (VodCatalogActivity) target;

				// A missing searchBox throws instead of finishing, as does each later read of the
				// field.
				View searchBox = vodCatalog.searchBox;
				if (searchBox == null) {
					Intrinsics.throwUninitializedPropertyAccessException("searchBox");
					throw null;
				}

				// The activity finishes only when the
				// search box is hidden.
				if (searchBox.getVisibility() == View.VISIBLE) {
					View searchBoxView = vodCatalog.searchBox;
					if (searchBoxView == null) {
						Intrinsics.throwUninitializedPropertyAccessException("searchBox");
						throw null;
					}

					searchBoxView.setVisibility(View.GONE);
					// Query and field text are both cleared before refreshList runs, so the
					// refresh sees an empty search state.
					vodCatalog.searchQuery = "";
					TextView searchBoxInput = vodCatalog.searchBox;

					if (searchBoxInput != null) {
						// clear search field
						searchBoxInput.setText("");

						// reset search results
						vodCatalog.refreshList();
					} else {
						Intrinsics.throwUninitializedPropertyAccessException("searchBox");
						throw null;
					}

				} else {
					vodCatalog.finish();
				}
				return;
			}
		}

	}

}
