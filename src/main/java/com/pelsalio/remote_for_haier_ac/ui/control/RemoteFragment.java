/*
 * Shows the image of the remote chosen in the shared view model and turns touches on it into key
 * sends. onViewCreated works out a two-digit remote id and loads that remote's model through the
 * injected processor, then lays out the image. Once the image view has a size,
 * createRemoteButtonsArray scales the model's buttons to it, and handleTouchEvent hit-tests
 * ACTION_DOWN points against those rects. A slider saved under REMOTE_SIZE resizes the image
 * container and runs the scaling again. For AC devices, LiveData observers on the view model keep
 * a details bar of power, temperature, fan speed, swing and mode up to date.
 */
package com.pelsalio.remote_for_haier_ac.ui.control;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.common.ErrorUtils;
import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.common.RemoteButtonsLayoutView;
import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.domain.model.RemoteControlButton;
import com.pelsalio.remote_for_haier_ac.domain.model.RemoteControlModel;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.DeviceControlFragmentViewModel;
import com.pelsalio.remote_for_haier_ac.process.RemoteControlJsonFileProcessor;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.slider.Slider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class RemoteFragment extends Hilt_RemoteFragment {
    public static final boolean PROD = true;
    private static final String TAG = RemoteFragment.class.getSimpleName();
    /**
     * Slider value used when no REMOTE_SIZE is stored; setRemoteImageContainerSize divides it by
     * 10, which gives a layout weight of 0.6.
     */
    private static final float DEFAULT_REMOTE_SIZE = 6f;
    @Inject
    public RemoteControlJsonFileProcessor processor;
    @Inject
    public SharedPrefHelper sharedPrefHelper;
    /**
     * Comes from the activity's ViewModelProvider, so every fragment of that activity shares it,
     * including the selected remote and the AC state.
     */
    private DeviceControlFragmentViewModel viewModel;
    private boolean doVibrate = true;
    /**
     * Two-digit id that serves both as the processor's file key and as the suffix of the rc_
     * drawable name; onViewCreated reassigns it.
     */
    private String remoteControlId = "01";
    /**
     * Null until processor.process succeeds; createRemoteButtonsArray replaces its rButtons list
     * each time it runs.
     */
    private RemoteControlModel remoteControlModel;
    /**
     * Reused across layout passes: initGuidelinesLayout clears it and then refills it with the
     * current button rects for the guidelines overlay.
     */
    private final List<Rect> buttonsRect = new ArrayList<>();
    /**
     * initAcViews is the only method that binds these AC views, so they stay null for non-AC
     * devices.
     */
    private LinearLayout acDetailsBar;
    private ImageView acModeIcon;
    private ImageView acSwingIcon;
    private TextView acCelsiusText;
    private TextView acFanSpeedText;

    @Inject
    public RemoteFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched in onCreate, so the view model exists before any view does; because it is scoped
        // to requireActivity(), a remote chosen elsewhere in the activity is visible here.
        viewModel = new ViewModelProvider(requireActivity()).get(DeviceControlFragmentViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_remote, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Log.d(TAG, "Selected remote: " + remoteControlId);

        // Read once per view, so a change to this preference applies only when the view is created
        // again.
        doVibrate = sharedPrefHelper.isFlagEnabled("allow_vibration", true);
        // getRemoteModel() counts from zero while ids count from 1: 0 becomes 1 and id "01", and
        // 11 becomes 12 and id "12".
        final int remoteNumber = viewModel.getRemoteModel() + 1;
        if (remoteNumber <= 9) {
            remoteControlId = "0" + remoteNumber;
        } else {
            remoteControlId = String.valueOf(remoteNumber);
        }

        // If the remote file can't be read, the fatal-error navigation runs and the method returns
        // before initLayout, so no touch listener is set and remoteControlModel stays null.
        try {
            remoteControlModel = processor.process(remoteControlId);
        } catch (IOException ex) {
            Log.e(TAG, "Can't process remote file: " + ex.getMessage());
            ErrorUtils.fatalError(Navigation.findNavController(requireActivity(), R.id.nav_host_fragment));
            return;
        }

        // Must run after the model has loaded, because its layout callbacks scale
        // remoteControlModel's buttons.
        initLayout(view);

        if (viewModel.isAcDevice()) {
            view.findViewById(R.id.ac_details_bar).setVisibility(View.VISIBLE);
            // Must come before subscribeAcObserver, since the observers write into the fields
            // bound here.
            initAcViews(view);
            viewModel.initAcRemoteModel(remoteControlModel.btnData);
            subscribeAcObserver();
        } else {
            view.findViewById(R.id.ac_details_bar).setVisibility(View.GONE);
        }
    }

    private void initAcViews(View view) {
        acDetailsBar = view.findViewById(R.id.ac_details_bar);
        acModeIcon = view.findViewById(R.id.ac_mode_icon);
        acSwingIcon = view.findViewById(R.id.ac_swing_icon);
        acCelsiusText = view.findViewById(R.id.ac_celsius_text);
        acFanSpeedText = view.findViewById(R.id.ac_fan_speed_text);
    }

    private void subscribeAcObserver() {
        // Each observer uses the view lifecycle owner, so it stops when the view is destroyed, and
        // a recreated view registers new observers without doubling them.
        viewModel.getAcPowerOnStatus().observe(getViewLifecycleOwner(), acPowerOnStatus -> {
            // When the power is off, the whole bar is dimmed to 70% opacity instead of being
            // hidden.
            acDetailsBar.setAlpha(acPowerOnStatus ? 1F : 0.7F);
        });

        viewModel.getAcDegree().observe(getViewLifecycleOwner(), aCDegree -> {
            acCelsiusText.setText(String.valueOf(aCDegree));
        });

        viewModel.getAcFanSpeed().observe(getViewLifecycleOwner(), acFanSpeed -> {
            acFanSpeedText.setText(String.valueOf(acFanSpeed));
        });

        viewModel.getAcSwingStatus().observe(getViewLifecycleOwner(), acSwingStatus -> {
            acSwingIcon.setAlpha(acSwingStatus ? 1F : 0.5F);
        });

        viewModel.getAcModeStatus().observe(getViewLifecycleOwner(), acModeStatus -> {
            // Any mode string other than W or C falls through to the sun icon, just as H does.
            switch (acModeStatus) {
                case "W":
                    acModeIcon.setImageResource(R.drawable.ic_wind);
                    break;
                case "C":
                    acModeIcon.setImageResource(R.drawable.ic_snowflake);
                    break;
                case "H":
                default:
                    acModeIcon.setImageResource(R.drawable.ic_sun);
                    break;
            }
        });
    }

    /**
     * Acts only on ACTION_DOWN, so one press causes one send, and move and up events are ignored;
     * the coordinates are relative to remoteButtonsLayout, the view that owns the listener.
     */
    private void handleTouchEvent(MotionEvent event) {
        if(event == null) {
            return;
        }

        int x = (int) event.getX();
        int y = (int) event.getY();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Sends every button whose rect contains the point, not just the first one; buttons
            // whose rect is still null are skipped.
            for (final RemoteControlButton btn : remoteControlModel.rButtons) {
                if (btn.rect == null) continue;

                if (btn.rect.contains(x, y)) {
                    viewModel.sendKeyClassicRemote(btn, doVibrate);
                }
            }
        }
    }

    private void initLayout(View view) {
        // Looks up the drawable named rc_ plus the id, for example rc_01; getIdentifier returns 0
        // when no drawable has that name.
        int currentImageId = getResources().getIdentifier("rc_"+ remoteControlId, "drawable",
                requireContext().getPackageName());
        boolean displayButtonsGuidelines = sharedPrefHelper.isFlagEnabled("display_button_guidelines", true);
        float remoteImageSize = sharedPrefHelper.getFloat("REMOTE_SIZE", DEFAULT_REMOTE_SIZE);

        final RemoteButtonsLayoutView remoteButtonsLayout = view.findViewById(R.id.remote_buttons_layout);
        final ImageView remoteImageView = view.findViewById(R.id.remote_image_view);
        final FrameLayout frameLayout = view.findViewById(R.id.remoteOuterFrameLayout);
        final Slider sliderRemoteSize = view.findViewById(R.id.slider_remote_size);

        // Set before configSizeSlider adds the change listener, so restoring the saved size
        // doesn't trigger a relayout.
        sliderRemoteSize.setValue(remoteImageSize);
        // Returning true consumes the event, so this layout keeps receiving the rest of the
        // gesture.
        remoteButtonsLayout.setOnTouchListener((v, event) -> {
            handleTouchEvent(event);
            return true;
        });

        setRemoteImageContainerSize(frameLayout, remoteImageSize);

        configSizeSlider(currentImageId, remoteButtonsLayout, remoteImageView, frameLayout, sliderRemoteSize, displayButtonsGuidelines);

        // With guidelines, the resource is set directly and the rects are built after layout;
        // without them, Glide decodes the bitmap and the rects are built after it is shown.
        if (displayButtonsGuidelines) {
            remoteImageView.setImageResource(currentImageId);
            initGuidelinesLayout(remoteImageView, remoteButtonsLayout, currentImageId);
        } else {
            initCleanLayout(remoteImageView, currentImageId);
        }
    }

    private void configSizeSlider(final int currentImageId, final RemoteButtonsLayoutView remoteButtonsLayout,
                                  final ImageView remoteImageView, final FrameLayout frameLayout,
                                  final Slider sliderRemoteSize, final boolean displayButtonsGuidelines
                                  ) {
        // Fires on every value change, including during a drag, so the container resizes live; the
        // guidelines are rebuilt at each step, while the clean layout waits for
        // onStopTrackingTouch.
        sliderRemoteSize.addOnChangeListener((slider, value, fromUser) -> {
            setRemoteImageContainerSize(frameLayout, value);
            if (displayButtonsGuidelines) {
                initGuidelinesLayout(remoteImageView, remoteButtonsLayout, currentImageId);
            }
        });

        sliderRemoteSize.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {

            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                // In clean mode, the image is reloaded and the buttons rescaled only once the drag
                // ends.
                if (!displayButtonsGuidelines) {
                    Log.d(TAG, "Setting now the buttons.");
                    initCleanLayout(remoteImageView, currentImageId);
                }
                // Saving on release instead of on each change means one preference write per drag.
                sharedPrefHelper.setValue("REMOTE_SIZE", slider.getValue());
            }
        });
    }

    private void setRemoteImageContainerSize(FrameLayout frameLayout, float value) {
        // Requires the frame's parent to be a LinearLayout; with any other parent this cast
        // throws.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
        // A slider value of 6 becomes a weight of 0.6, so the frame gets that share of space
        // relative to its siblings' weights.
        lp.weight = (value / 10);
        frameLayout.setLayoutParams(lp);
    }

    private void initCleanLayout(final ImageView remoteImageView, final int currentImageId) {
        // Glide is bound to this fragment's lifecycle; after the bitmap is set, post defers
        // reading the size until after the next layout, so getWidth and getHeight match the new
        // image.
        Glide.with(this)
                .asBitmap()
                .load(currentImageId)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {

                        remoteImageView.setImageBitmap(bitmap);
                        remoteImageView.post(() ->
                                createRemoteButtonsArray(
                                        remoteImageView.getWidth(), remoteImageView.getHeight()));
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    private void initGuidelinesLayout(final ImageView remoteImageView, final RemoteButtonsLayoutView remoteButtonsLayout,
                                      final int currentImageId) {

        remoteImageView.setImageResource(currentImageId);

        // Waits for the next global layout so the image view has its measured size; the listener
        // removes itself on its first call, so each registration runs once.
        remoteImageView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        buttonsRect.clear();
                        remoteImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int w = remoteImageView.getWidth();
                        int h = remoteImageView.getHeight();

                        // Rects are collected only after scaling, so the overlay shows the
                        // positions for the current size.
                        createRemoteButtonsArray(w, h);

                        // Streams need API 24 (N); older devices build the same list with a loop.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                            buttonsRect.addAll(remoteControlModel.rButtons.stream()
                                    .map(btn -> btn.rect)
                                    .collect(Collectors.toList()));
                        } else {
                            List<Rect> rectValues = new ArrayList<>();
                            for (RemoteControlButton btn : remoteControlModel.rButtons) {
                                rectValues.add(btn.rect);
                            }
                            buttonsRect.addAll(rectValues);
                        }

                        // Only a measured view, with both sides greater than zero, is handed to
                        // the overlay.
                        if (w > 0 && h > 0) {
                            remoteButtonsLayout.init(w, h, buttonsRect);
                        } else {
                            Log.e(TAG, "w or h are less then 0.");
                        }
                    }
                }
        );

    }

    /**
     * The ratios map the model's reference screen size onto the real view size; a view 1080 px
     * wide against a reference width of 360 gives wRatio 3.0. The processor returns the list that
     * replaces rButtons, and handleTouchEvent and the overlay then read from it.
     */
    private void createRemoteButtonsArray(int w, int h) {
        float wRatio = (float) w / (float) remoteControlModel.screenSizeDP.w;
        float hRatio = (float) h / (float) remoteControlModel.screenSizeDP.h;
        remoteControlModel.rButtons = processor.process(remoteControlModel.rButtons,
                wRatio, hRatio);

    }
}
