/*
 * Shows a horizontal carousel of remote models, shortcut buttons that open the touchpad, apps,
 * mouse and keyboard control screens or a contact screen, and a native ad. onCreate takes the
 * activity-scoped view model and configures the injected adapter with the model count.
 * onViewCreated then wires the buttons, builds the RecyclerView, gives the adapter the
 * NavController, requests the ad and hides the smart-device panel when the view model reports a
 * non-smart device. The scroll arrows switch between two alpha levels based on currentVisibleItem,
 * which the scroll listener refreshes each time scrolling comes to rest.
 */
package com.pelsalio.remote_for_haier_ac.ui;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.common.ControlType;
import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.DeviceControlFragmentViewModel;
import com.pelsalio.remote_for_haier_ac.service.AdmobCustomService;
import com.pelsalio.remote_for_haier_ac.ui.adapters.ChooseRemoteFragmentRecyclerAdapter;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.button.MaterialButton;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint
public class ChooseRemoteFragment extends Hilt_ChooseRemoteFragment {
    private static final String TAG = "ChooseRemoteFragment";
    /**
     * Image alpha values on the 0–255 scale used by setImageAlpha: 80 dims an arrow and 150 marks
     * it as usable.
     */
    public static final int HALF_TRANSPARENT = 80;
    public static final int FULLY_VISIBLE = 150;
    /**
     * Set up in two steps: configured with the model count in onCreate, then given the
     * NavController in onViewCreated.
     */
    @Inject
    public ChooseRemoteFragmentRecyclerAdapter chooseRemoteFragmentRecyclerAdapter;
    @Inject
    public AdmobCustomService admobCustomService;
    /**
     * Obtained from the activity's ViewModelProvider, so fragments of the same activity share this
     * instance and its state.
     */
    private DeviceControlFragmentViewModel viewModel;
    private RecyclerView chooseRemoteRecyclerView;
    private ImageView imgLeftScroll;
    private ImageView imgRightScroll;
    private NavController navController;
    /**
     * Used by every navigate call here: forward moves slide in from the right, and going back
     * plays the mirror animations.
     */
    private final NavOptions navOptions = new NavOptions.Builder().setEnterAnim(R.anim.slide_in_right)
            .setExitAnim(R.anim.slide_out_left)
            .setPopEnterAnim(R.anim.slide_in_left)
            .setPopExitAnim(R.anim.slide_out_right)
            .build();
    /**
     * First fully visible carousel position recorded when scrolling last stopped; it starts at 0,
     * so the arrows first show the leftmost state.
     */
    private int currentVisibleItem = 0;
    /**
     * Cleared when the user starts a drag and checked when the list goes idle.
     */
    private boolean programmaticallyScrolled;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "created");

        viewModel = new ViewModelProvider(requireActivity()).get(DeviceControlFragmentViewModel.class);
        // The adapter receives the count before any view exists, and setChooseRemoteRecyclerView
        // reads the same count to decide whether to show arrows.
        chooseRemoteFragmentRecyclerAdapter.config(viewModel.getRemoteModelCounter());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_choose_remote, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configLayoutButtons(view);
        setChooseRemoteRecyclerView(view);

        // Assigned after configLayoutButtons without harm, because the click lambdas read
        // navController only when a click happens, which can't be before this line.
        navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment);
        chooseRemoteFragmentRecyclerAdapter.setNavController(navController);

        TemplateView choose_remote_native_ad_templateview = view.findViewById(R.id.choose_remote_native_ad_templateview);
        LinearLayout native_ad_templateview_container = view.findViewById(R.id.native_ad_templateview_container);
        // The template view is passed together with its container.
        admobCustomService.showNativeAd(native_ad_templateview_container, choose_remote_native_ad_templateview);

        if (!viewModel.isSmartDevice()) {
            view.findViewById(R.id.layout_smart_device_states).setVisibility(View.GONE);
        }
    }

    private void configLayoutButtons(View view) {
        TextView btnLayoutRemoteMissing = view.findViewById(R.id.layout_btn_remote_missing);
        LinearLayout btnLayoutUseTouchpadMode = view.findViewById(R.id.layout_btn_use_touchpad_mode);
        LinearLayout btnLayoutTvAppMode = view.findViewById(R.id.layout_btn_tv_apps_mode);
        LinearLayout btnLayoutUseMouseKeyboard = view.findViewById(R.id.layout_btn_use_mouse_keyboard);
        MaterialButton btnLayoutLaunchKeyboard = view.findViewById(R.id.btn_launch_keyboard);

        // Forwards this fragment's own arguments unchanged to the contact screen.
        btnLayoutRemoteMissing.setOnClickListener(v -> navController.navigate(R.id.contactFragment, getArguments(), navOptions));
        // OR-ing keeps the existing paint flags and adds only the underline.
        btnLayoutRemoteMissing.setPaintFlags(btnLayoutRemoteMissing.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG); // underline

        btnLayoutUseTouchpadMode.setOnClickListener(v -> navigateToControlFrag(ControlType.TOUCHPAD));
        btnLayoutTvAppMode.setOnClickListener(v -> navigateToControlFrag(ControlType.APPS));

        btnLayoutUseMouseKeyboard.setOnClickListener(v -> navigateToControlFrag(ControlType.MOUSE));
        btnLayoutLaunchKeyboard.setOnClickListener(v -> navigateToControlFrag(ControlType.KEYBOARD));
    }

    private void navigateToControlFrag(ControlType controlType) {
        Bundle bundle = new Bundle();
        // The target screen receives the enum's position as an int under the key "controlType",
        // not the enum itself.
        bundle.putInt("controlType", controlType.getPosition());
        navController.navigate(R.id.deviceControlFragment, bundle, navOptions);
    }

    private void setChooseRemoteRecyclerView(@NonNull View view) {
        // Horizontal and not reversed, so position 0 is at the left edge.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        chooseRemoteRecyclerView = view.findViewById(R.id.recyclerView);
        imgLeftScroll = view.findViewById(R.id.img_left_scroll);
        imgRightScroll = view.findViewById(R.id.img_right_scroll);

        chooseRemoteRecyclerView.setLayoutManager(layoutManager);
        chooseRemoteRecyclerView.setAdapter(chooseRemoteFragmentRecyclerAdapter);
        // Runs before any scrolling, so with currentVisibleItem at 0 the right arrow starts
        // dimmed.
        handleWritingViewNavigationArrows();

        int remoteModelCounter = viewModel.getRemoteModelCounter();
        // With 0 or 1 models there is nothing to scroll to; INVISIBLE hides the arrows but keeps
        // their layout space, and no click or scroll listeners are added.
        if (remoteModelCounter > 1) {
            setArrows(layoutManager);
        } else {
            imgLeftScroll.setVisibility(View.INVISIBLE);
            imgRightScroll.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets arrows on navigation scroll
     *
     * @param layoutManager layout manager
     */
    private void setArrows(final LinearLayoutManager layoutManager) {
        // Moves one item past the last visible one; for example, with items 0–1 on screen it
        // scrolls to item 2.
        imgLeftScroll.setOnClickListener(v -> chooseRemoteRecyclerView.smoothScrollToPosition(layoutManager.findLastVisibleItemPosition() + 1));

        imgRightScroll.setOnClickListener(v -> {
            int currentFirstVisible = layoutManager.findFirstVisibleItemPosition();

            // Steps back one item from the first visible one; at position 0, or with -1 when
            // nothing is visible, it scrolls to 0 so no negative position is passed.
            if (currentFirstVisible > 0) {
                chooseRemoteRecyclerView.smoothScrollToPosition(layoutManager.findFirstVisibleItemPosition() - 1);
            } else {
                chooseRemoteRecyclerView.smoothScrollToPosition(0);
            }
        });

        //Adding a scroll listener
        chooseRemoteRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // When motion ends, records the first fully visible item and refreshes the
                        // arrows; findFirstCompletelyVisibleItemPosition returns -1 if no item is
                        // fully on screen.
                        if (!programmaticallyScrolled) {
                            currentVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                            handleWritingViewNavigationArrows();
                        }
                        break;

                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // A user drag clears the flag, so the next idle state updates the arrows.
                        programmaticallyScrolled = false;
                        break;

                    // Settling is ignored, so the arrows change only once the list has stopped.
                    case RecyclerView.SCROLL_STATE_SETTLING:
                    default:
                }
            }
        });
    }

    private void handleWritingViewNavigationArrows() {
        // With 5 items, position 3 (count − 2) dims the left arrow, 0 dims the right, and 1 or 2
        // leaves both at 150; with 2 items, count − 2 is 0, so the first branch wins at position
        // 0.
        if (chooseRemoteRecyclerView.getAdapter() != null
                && currentVisibleItem == chooseRemoteRecyclerView.getAdapter().getItemCount() - 2) {
            imgLeftScroll.setImageAlpha(HALF_TRANSPARENT);
            imgRightScroll.setImageAlpha(FULLY_VISIBLE);
        } else if (currentVisibleItem != 0) {
            imgRightScroll.setImageAlpha(FULLY_VISIBLE);
            imgLeftScroll.setImageAlpha(FULLY_VISIBLE);
        } else {
            imgRightScroll.setImageAlpha(HALF_TRANSPARENT);
            imgLeftScroll.setImageAlpha(FULLY_VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter releases its hold on this RecyclerView.
        if (chooseRemoteRecyclerView != null) {
            // Clearing the field as well lets the old view tree go while the fragment and its
            // injected adapter live on, and the null check makes a repeated call harmless.
            chooseRemoteRecyclerView.setAdapter(null);
            chooseRemoteRecyclerView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The arrow fields are reassigned each time the view is built and cleared only when the
        // fragment itself is destroyed.
        imgLeftScroll = null;
        imgRightScroll = null;
        super.onDestroy();
    }
}
