/*
 * Runs a command loop over the app under Robolectric: each line from standard input acts on the
 * top activity or a visible window, then the app is settled and its view tree printed. Robolectric
 * only records started intents, so the session keeps its own back stack of controllers. settleAll
 * launches the next recorded intent, drops finished activities, delivers their results and resumes
 * the one below. windows() reads the window manager's private root list by reflection, so dialogs
 * and popups are found too; view(), print() and shot() all work from that list.
 */
package com.cb.meeya.devtools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.widget.Toast;

import com.cb.meeya.AppTestCase;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The Robolectric session behind {@link Drive}: one "test" that reads commands until the end of
 * input. Started activities go onto a stack; back pops them, as on a device.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DriveSession extends AppTestCase {
  /**
   * Front of the deque is the foreground activity: push, peek and pop all act there.
   */
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  /**
   * Each activity's starting intent as sent, handed back to receiveResult when it finishes with a
   * result; an entry is removed only then.
   */
  private final Map<Activity, Intent> requests = new HashMap<>();
  /**
   * Compared by identity, so each toast is printed once even if several commands pass while it is
   * the latest.
   */
  private Toast lastToast;

  @Test
  public void drive() throws Exception {
    System.out.println("server: " + server.url());
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    start(launch);
    // The launcher activity can finish during its own setup; settleAll then drops it and the stack
    // is empty.
    if (stack.isEmpty()) {
      System.out.println("(app closed)");
      return;
    }
    print();
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
    System.out.println("commands: show | tap ID [N] | type ID TEXT | back | wait MS | shot FILE.png | as ACCOUNT CALL | quit");
    String line;
    // prompt() always returns true and only prints the prompt; the loop ends at end of input,
    // quit, or an empty stack.
    while (prompt() && (line = in.readLine()) != null) {
      // The limit of 3 keeps spaces in the last word: "type et_name John Smith" gives ["type",
      // "et_name", "John Smith"]. An empty line splits to [""] and hits the empty case.
      String[] words = line.trim().split("\\s+", 3);
      try {
        switch (words[0]) {
          case "": break;
          case "show": print(); break;
          case "tap":
            // N counts from 1 and defaults to 1.
            View tapped = view(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 1);
            // a touch on a view that takes no clicks goes to the nearest one around it that does
            while (!tapped.isClickable() && tapped.getParent() instanceof View) tapped = (View) tapped.getParent();
            if (!tapped.isEnabled()) {
              System.out.println("(disabled: the tap does nothing)");
              break;
            }
            tapped.performClick();
            settleAll(); print(); break;
          case "type": ((TextView) view(words[1], 1)).setText(words.length > 2 ? words[2] : ""); settleAll(); print(); break;
          case "back": back(); if (stack.isEmpty()) { System.out.println("(app closed)"); return; } print(); break;
          case "wait":
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(words[1])));
            settleAll(); print(); break;
          case "shot": shot(words[1]); break;
          case "as": System.out.println(asAccount(Integer.parseInt(words[1]), words[2])); settleAll(); print(); break;
          case "quit": return;
          default: System.out.println("? " + words[0]);
        }
      } catch (RuntimeException e) {
        // Bad ids, missing words and unparsable numbers are printed here and the loop goes on;
        // checked exceptions such as IOException leave drive instead.
        System.out.println("error: " + e);
      }
      // Runs after every command, including ones that failed.
      printToast();
      if (stack.isEmpty()) {
        System.out.println("(app closed)");
        return;
      }
    }
  }

  /** Another account's app calling the server ("call/answer?peer_id=10001&action=accept"). */
  private String asAccount(int account, String call) throws java.io.IOException {
    // The call may carry its form in the query; the answer's body comes back as text. An error
    // status makes getInputStream throw an IOException.
    java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.url() + call).openConnection();
    c.setRequestMethod("POST");
    c.setRequestProperty("token", server.issueToken(account));
    return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
  }

  /** The toast shown since the previous command, as a device shows it for a while. */
  private void printToast() {
    Toast latest = ShadowToast.getLatestToast();
    if (latest != null && latest != lastToast) {
      lastToast = latest;
      System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }
  }

  private static boolean prompt() {
    System.out.print("> ");
    System.out.flush();
    return true;
  }

  private Activity top() {
    // Callers reach this only while the stack is non-empty; peek on an empty deque returns null.
    return stack.peek().get();
  }

  /**
   * Pausing and stopping the old top keeps it on the stack, so settleAll can restart it when the
   * new one finishes. settleAll at the end may call start again, so activities that start others
   * during setup are followed one by one.
   */
  @SuppressWarnings("unchecked")
  private void start(Intent intent) throws ClassNotFoundException {
    // an intent by action and data goes to the activity that the package manager finds for it
    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(
        intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
    if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
      // the new task replaces the stack
      while (!stack.isEmpty()) stack.pop().pause().stop().destroy();
    }
    if (!stack.isEmpty()) {
      stack.peek().pause().stop();
    }
    // built from a copy, which Robolectric names the class in: its starter knows the intent as sent
    stack.push(Robolectric.buildActivity(cls, new Intent(intent)).setup());
    // Keyed by the activity instance, holding the intent as sent rather than the copy.
    requests.put(top(), intent);
    settleAll();
  }

  /** Lets the app answer, follows the activities it started and drops the ones that finished. */
  private void settleAll() throws ClassNotFoundException {
    settle();
    // Only one recorded intent is taken per pass; the recursion through start follows any chain.
    // Intents that resolve to no activity in the package manager are dropped.
    Intent next = nextStartedActivity();
    if (next != null && next.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()) != null) {
      start(next);
    }
    // Collected first because removing from the deque while iterating it would throw.
    List<ActivityController<? extends Activity>> finished = new ArrayList<>();
    for (ActivityController<? extends Activity> controller : stack) {
      if (controller.get().isFinishing()) {
        finished.add(controller);
      }
    }
    for (ActivityController<? extends Activity> controller : finished) {
      // Read before removal. Only when the top finishes does the one below come back; finished
      // activities lower down are just destroyed.
      boolean wasTop = controller == stack.peek();
      Activity done = controller.get();
      stack.remove(controller);
      controller.pause().stop().destroy();
      if (wasTop && !stack.isEmpty()) {
        // a page that set a result was started for one: its starter hears it before resuming
        if (shadowOf(done).getResultIntent() != null) {
          shadowOf(stack.peek().get()).receiveResult(requests.remove(done), shadowOf(done).getResultCode(),
              shadowOf(done).getResultIntent());
        }
        // A stopped activity comes back through restart and then resume, as on a device.
        stack.peek().restart().resume();
      }
    }
    // Runs work posted by the destroys, results and resumes above.
    settle();
  }

  private void back() throws ClassNotFoundException {
    // The activity decides what back does; settleAll pops it only if it ends up finishing.
    top().onBackPressed();
    settleAll();
  }

  /** The windows on screen, bottom first: the activities', then dialogs and popups. */
  @SuppressWarnings("unchecked")
  private static List<View> windows() {
    try {
      // Private list of root views in the order they were added, so the activity's decor comes
      // before its dialogs.
      Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
      views.setAccessible(true);
      List<View> shown = new ArrayList<>();
      for (View root : (List<View>) views.get(WindowManagerGlobal.getInstance())) {
        if (root.isShown()) {
          shown.add(root);
        }
      }
      return shown;
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /** The Nth visible view with that id, searching the topmost window first. */
  private View view(String idName, int n) {
    Activity activity = top();
    // Looks in the app's package first, then among framework ids, so dialog views with android ids
    // are found too.
    int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
    if (id == 0) id = activity.getResources().getIdentifier(idName, "id", "android");
    List<View> found = new ArrayList<>();
    List<View> roots = windows();
    // Walks windows from the top down, so N counts the topmost window's matches first; within a
    // window the order is depth first.
    for (int i = roots.size() - 1; i >= 0; i--) {
      collect(roots.get(i), id, found);
    }
    // An id of 0 means the name is unknown; the exception is printed by the command loop.
    if (id == 0 || found.size() < n) {
      throw new IllegalArgumentException("no visible view " + idName + (n > 1 ? " #" + n : ""));
    }
    return found.get(n - 1);
  }

  private static void collect(View v, int id, List<View> into) {
    // A view that is not VISIBLE hides its whole subtree, children included.
    if (v.getVisibility() != View.VISIBLE) {
      return;
    }
    if (v.getId() == id) {
      into.add(v);
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), id, into);
    }
  }

  private void print() {
    System.out.println("activity: " + top().getClass().getName());
    for (View root : windows()) {
      // Only dialogs and popups get a header line; the activity's own decor is printed under the
      // activity line.
      if (root != top().getWindow().getDecorView()) {
        System.out.println("window: " + root.getClass().getSimpleName());
      }
      dump(root, 1);
    }
  }

  private void dump(View v, int depth) {
    if (v.getVisibility() != View.VISIBLE) {
      return;
    }
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < depth; i++) sb.append("  ");
    sb.append(v.getClass().getSimpleName());
    // Resource ids carry a nonzero top byte; ids from View.generateViewId have a zero top byte and
    // have no entry name, so they are not looked up.
    if (v.getId() != View.NO_ID && (v.getId() >>> 24) != 0) {
      try {
        sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
      } catch (RuntimeException noName) {
        // an id made at run time
      }
    }
    if (v instanceof TextView) {
      TextView t = (TextView) v;
      sb.append(" \"").append(t.getText()).append('"');
      // The hint is printed only when the text is empty.
      if (t.getText().length() == 0 && t.getHint() != null) sb.append(" hint=\"").append(t.getHint()).append('"');
    }
    System.out.println(sb);
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
    }
  }

  /** Draws the screen: the activity, then each dialog or popup centred over it. */
  private void shot(String file) throws Exception {
    View decor = top().getWindow().getDecorView();
    // At least 1x1, since createBitmap throws on a zero size, as before the first layout.
    Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(Color.WHITE);
    for (View root : windows()) {
      canvas.save();
      if (root != decor) {
        // Dims everything drawn so far before each dialog or popup, like the shade behind a
        // dialog.
        canvas.drawColor(0x66000000);
        // Centres the window: a 1080-wide bitmap and an 800-wide dialog give an x offset of 140.
        canvas.translate((bitmap.getWidth() - root.getWidth()) / 2f, (bitmap.getHeight() - root.getHeight()) / 2f);
      }
      root.draw(canvas);
      canvas.restore();
    }
    try (OutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("saved " + file);
  }
}
