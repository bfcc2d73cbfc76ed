/*
 * Hosts GameController under Robolectric and plays it by hand: setup runs the activity's start-up,
 * and waitSeconds advances the paused main looper's clock so the engine's timed work runs. Taps go
 * to the render view as down and up motion events. Scene points are mapped to view pixels through
 * the camera, with y flipped. Lookups walk the visible entity tree of the current scene, then its
 * chain of child scenes, then a detached HUD. The same walk feeds describe, which prints a tree
 * for failure messages.
 */
package com.briralix.appleintrouble;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.briralix.appleintrouble.managers.SceneManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.view.RenderSurfaceView;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

/**
 * Plays the game as its host would: starts GameController under Robolectric, lets the clock run,
 * touches the render view like a finger (view pixels, origin top left), presses back, pauses.
 * Used by the launcher and by the tests.
 */
public class GameDriver {
    public final ActivityController<GameController> controller;
    /**
     * Taken after setup, so it is the created, started and resumed activity.
     */
    public final GameController activity;

    public GameDriver() {
        this(Robolectric.buildActivity(GameController.class));
    }

    public GameDriver(ActivityController<GameController> controller) {
        this.controller = controller.setup();
        activity = controller.get();
    }

    public void waitSeconds(double seconds) {
        // The seconds are rounded to whole milliseconds, so 0.02 becomes 20 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
    }

    /** A finger presses and lifts at view pixel (x, y). */
    public void tapView(float x, float y) {
        RenderSurfaceView view = activity.getRenderSurfaceView();
        long now = SystemClock.uptimeMillis();
        // Down and up share one point and one time, so a SpriteButton's release lands inside its
        // own bounds.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        // Runs the work the touch queued, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the scene point (x, y) (origin bottom left, y up). */
    public void tapScene(float x, float y) {
        float[] view = toView(x, y);
        tapView(view[0], view[1]);
    }

    /** Taps the centre of what the entity shows. */
    public void tap(Entity entity) {
        // The centre is taken in local coordinates and converted, so parents' positions and
        // transforms are included.
        float[] centre = entity.convertLocalCoordinatesToSceneCoordinates(entity.getWidth() / 2, entity.getHeight() / 2);
        tapScene(centre[0], centre[1]);
    }

    public void back() {
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public boolean processKilled() {
        return ShadowProcess.wasKilled(Process.myPid());
    }

    public Scene scene() {
        return SceneManager.getInstance().getCurrentScene();
    }

    private float[] toView(float x, float y) {
        Camera camera = activity.camera;
        RenderSurfaceView view = activity.getRenderSurfaceView();
        // For example, with the camera at origin 0,0, 800x480, and an 800x480 view, scene point
        // (100, 400) maps to x 100 and y (1 - 400/480) x 480 = 80.
        return new float[] {(x - camera.getXMin()) / camera.getWidth() * view.getWidth(),
                (1 - (y - camera.getYMin()) / camera.getHeight()) * view.getHeight()};
    }

    /** What the screen shows: the scene, its child scenes and the HUD, entity by entity. */
    public List<IEntity> shown() {
        List<IEntity> shown = new ArrayList<>();
        // Each child scene is walked after its parent, so an open popup's entities come after the
        // scene's.
        for (Scene scene = scene(); scene != null; scene = scene.getChildScene()) {
            collect(scene, shown);
        }
        Scene hud = activity.camera.getHUD();
        // Only a HUD without a parent is added, after all scenes.
        if (hud != null && hud.getParent() == null) {
            collect(hud, shown);
        }
        return shown;
    }

    private static void collect(IEntity entity, List<IEntity> shown) {
        Entity e = (Entity) entity;
        // An invisible entity hides its whole subtree, so none of its children are collected.
        if (!e.isVisible()) {
            return;
        }
        shown.add(e);
        for (int i = 0; i < e.getChildCount(); i++) {
            collect(e.getChildByIndex(i), shown);
        }
    }

    /** The shown sprites whose image is the asset ending in the given name. */
    public List<Sprite> sprites(String asset) {
        List<Sprite> sprites = new ArrayList<>();
        for (IEntity entity : shown()) {
            // Matching uses the texture region's text ending in the asset path; sprites without a
            // region are skipped, and the order is depth-first.
            if (entity instanceof Sprite && ((Sprite) entity).getTextureRegion() != null
                    && ((Sprite) entity).getTextureRegion().toString().endsWith(asset)) {
                sprites.add((Sprite) entity);
            }
        }
        return sprites;
    }

    public Sprite sprite(String asset) {
        List<Sprite> sprites = sprites(asset);
        if (sprites.isEmpty()) {
            // The failure message carries the describe dump of what is shown.
            throw new AssertionError("no " + asset + " shown in\n" + describe());
        }
        return sprites.get(0);
    }

    /** The shown entities of a kind, e.g. the caterpillars. */
    public <T> List<T> shown(Class<T> kind) {
        List<T> found = new ArrayList<>();
        for (IEntity entity : shown()) {
            if (kind.isInstance(entity)) {
                found.add(kind.cast(entity));
            }
        }
        return found;
    }

    /** The texts shown now. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (Text text : shown(Text.class)) {
            texts.add(text.getText().toString());
        }
        return texts;
    }

    public String describe() {
        StringBuilder out = new StringBuilder(scene().getClass().getSimpleName()).append('\n');
        if (scene().getBackground() instanceof SpriteBackground) {
            out.append("  background ").append(line(((SpriteBackground) scene().getBackground()).getSprite())).append('\n');
        }
        for (IEntity entity : shown()) {
            if (entity instanceof Scene && !(entity instanceof HUD)) {
                // The root scene prints nothing, and each child scene prints a marker line before
                // its entities.
                out.append(entity == scene() ? "" : "  child scene\n");
                continue;
            }
            // The indent is one step per ancestor plus one, so the scene's direct children sit two
            // spaces deep.
            int depth = 0;
            for (IEntity parent = entity.getParent(); parent != null; parent = parent.getParent()) {
                depth++;
            }
            out.append("  ".repeat(depth + 1)).append(line((Entity) entity)).append('\n');
        }
        return out.toString();
    }

    private String line(Entity entity) {
        Class<?> kind = entity.getClass();
        // Anonymous subclasses have an empty simple name, so the first named superclass is printed
        // instead, for example SpriteButton.
        while (kind.getSimpleName().isEmpty()) {
            kind = kind.getSuperclass();
        }
        String what = kind.getSimpleName();
        if (entity instanceof Text) {
            what += " \"" + ((Text) entity).getText() + "\"";
        } else if (entity instanceof Sprite) {
            what += " " + ((Sprite) entity).getTextureRegion();
        } else if (entity instanceof Rectangle) {
            what += String.format(" rgb(%.1f,%.1f,%.1f)", entity.getRed(), entity.getGreen(), entity.getBlue());
        }
        float[] box = entity.getSceneBounds();
        // The scene bounds' x minimum with y maximum is the top left on screen, and the x maximum
        // with y minimum is the bottom right, both turned into view pixels.
        float[] topLeft = toView(box[0], box[3]), bottomRight = toView(box[2], box[1]);
        what += String.format(" [%.0f,%.0f,%.0f,%.0f]", topLeft[0], topLeft[1], bottomRight[0], bottomRight[1]);
        // Alpha is printed only when below 1, as for the greyed boost.
        if (entity.getAlpha() < 1) {
            what += String.format(" alpha %.2f", entity.getAlpha());
        }
        return what;
    }
}
