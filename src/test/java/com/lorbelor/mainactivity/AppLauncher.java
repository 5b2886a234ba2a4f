/*
 * Drives the app by hand inside Robolectric. launch opens the splash screen, settles, and then
 * applies each step from launch.steps in turn. A deque of ActivityControllers mirrors the back
 * stack. open pauses and stops the top before pushing the new one. settle runs the main looper,
 * pushes any screen the top started, pops finished ones and resumes the one beneath. After each
 * settle it prints the top screen's visible texts, any showing dialog and the latest toast, and
 * writes a PNG if launch.png names a folder.
 */
package com.lorbelor.mainactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Starts the app in its host, Robolectric, from SplashActivity as the launcher would, and follows
 * each screen that it opens. Not a test: README's start command runs it by name.
 * launch.steps: comma-separated steps (a view id name to click, back, id=text, wait=N seconds);
 * launch.png: a folder to write a PNG of each screen to.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    /**
     * The head of the deque is the screen in front; push, peek and pop all work on the head.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Numbers the PNGs so file names sort in the order screens were shown, e.g. the first is
     * 01-SplashActivity.png.
     */
    private int shot;
    /**
     * The last activity printed, so settle does not print the same screen twice before following
     * it.
     */
    private Activity printed;

    @Test
    public void launch() throws Exception {
        open(new Intent(Intent.ACTION_MAIN).setClass(
                org.robolectric.RuntimeEnvironment.getApplication(), SplashActivity.class));
        settle();
        String steps = System.getProperty("launch.steps", "");
        // An empty property splits into one blank step, which the blank check skips; steps have no
        // effect once every screen has closed.
        for (String step : steps.split(",")) {
            if (step.isBlank() || stack.isEmpty()) {
                continue;
            }
            System.out.println("> " + step.trim());
            take(step.trim());
            settle();
        }
    }

    private void take(String step) {
        Activity top = stack.peek().get();
        if (step.equals("back")) {
            // Back goes through the activity itself; settle then notices whether it finished.
            top.onBackPressed();
        } else if (step.startsWith("wait=")) {
            // wait=3 advances the main looper's clock by three seconds and runs the delayed tasks
            // due in that time; a step that is not a number makes parseLong throw.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(step.substring(5))));
        } else if (step.contains("=")) {
            View field = find(top, step.substring(0, step.indexOf('=')));
            ((EditText) field).setText(step.substring(step.indexOf('=') + 1));
        } else {
            View view = find(top, step);
            if (view == null) {
                System.out.println("no view '" + step + "' on this screen");
            } else {
                view.performClick();
            }
        }
    }

    /** Looks on a showing dialog first, then on the screen; button1/button2 are Android's. */
    private View find(Activity top, String name) {
        // getIdentifier returns 0 for an unknown name, so each lookup runs only when its id
        // exists. On the same root, the app's own id is tried before Android's.
        int id = top.getResources().getIdentifier(name, "id", top.getPackageName());
        int androidId = top.getResources().getIdentifier(name, "id", "android");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog is searched before the screen, so a dialog button wins over a screen
        // view with the same id.
        for (View root : new View[]{dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null,
                top.getWindow().getDecorView()}) {
            if (root == null) {
                continue;
            }
            View view = id != 0 ? root.findViewById(id) : null;
            if (view == null && androidId != 0) {
                view = root.findViewById(androidId);
            }
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    private void open(Intent intent) {
        if (!stack.isEmpty()) {
            // The screen being covered moves to stopped, as it would when another activity comes
            // in front.
            stack.peek().pause().stop();
        }
        // setup runs create, start, post-create, resume and visible, so the new screen is fully
        // shown before it is pushed.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                activityClass(intent), intent).setup();
        stack.push(controller);
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper, follows started screens and finished ones, and prints the top one. */
    private void settle() throws Exception {
        // At most 50 rounds, so a screen that keeps starting others cannot loop forever; each
        // round runs the looper once.
        for (int round = 0; round < 50 && !stack.isEmpty(); round++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Activity top = stack.peek().get();
            // Drops finished screens below the top, destroying each. destroy returns the
            // controller, so the != null test only makes the destroy part of the condition.
            stack.removeIf(below -> below.get() != top && below.get().isFinishing() && below.destroy() != null);
            Intent next = Shadows.shadowOf(top).getNextStartedActivity();
            if (next != null) {
                // The screen about to be covered is printed once before the new one opens, so a
                // screen that forwards at once still appears in the output.
                if (top != printed) {
                    print(top);
                }
                if (next.getComponent() != null) {
                    open(next);
                } else {
                    System.out.println("Intent outside the app: " + describe(next));
                }
                continue;
            }
            if (top.isFinishing()) {
                // A finished top is torn down, and the one below comes back through restart and
                // resume, as on returning from a screen.
                stack.pop().pause().stop().destroy();
                if (!stack.isEmpty()) {
                    stack.peek().restart().resume();
                }
                continue;
            }
            break;
        }
        if (stack.isEmpty()) {
            System.out.println("The app has closed.");
            return;
        }
        print(stack.peek().get());
    }

    private static String describe(Intent intent) {
        // A chooser wraps its target in EXTRA_INTENT, so the target is described recursively after
        // "chooser of", with its action and any shared text.
        Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        if (inner != null) {
            return "chooser of " + describe(inner);
        }
        return intent.getAction() + " " + (intent.getData() != null ? intent.getData() : "")
                + (intent.getStringExtra(Intent.EXTRA_TEXT) != null ? " text: " + intent.getStringExtra(Intent.EXTRA_TEXT).trim() : "");
    }

    private void print(Activity activity) throws Exception {
        printed = activity;
        System.out.println("== " + activity.getClass().getSimpleName());
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.print(texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            StringBuilder dialogTexts = new StringBuilder();
            collect(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.print("  dialog:\n" + dialogTexts);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        String folder = System.getProperty("launch.png");
        if (folder != null && !folder.isEmpty()) {
            View root = activity.getWindow().getDecorView();
            // A view not yet laid out has a width or height of 0; clamping to 1 keeps createBitmap
            // from throwing.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            new File(folder).mkdirs();
            File file = new File(folder, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    private static void collect(View view, StringBuilder out) {
        // Hidden subtrees are skipped: isShown is false if this view or any ancestor is not
        // visible.
        if (!view.isShown()) {
            return;
        }
        // Only non-empty texts are listed; Button and EditText are tested before the
        // plain-TextView case because both extend TextView.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String kind = view instanceof Button ? "[button] " : view instanceof EditText ? "[field] " : "";
            out.append("  ").append(kind).append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
