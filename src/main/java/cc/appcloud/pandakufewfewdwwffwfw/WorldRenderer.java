/*
 * Draws one frame of a side-scrolling runner game from the state held in a World onto a Graphics
 * surface. render() clears to a sky colour and draws the backgrounds, then renderObjects() draws
 * platforms, items and obstacles, hit effects, thrown objects and finally the runner with its
 * effects, so each later layer covers earlier ones. Every object is mapped the same way: world x
 * minus world.totalDistance scrolls it, y is flipped against GlobalSetting.WORLD_HEIGHT and
 * shifted by Settings.distanceOutOfBorder, and both are scaled by Settings.ZOOM into pixels. The
 * only state changed here is the removal of finished hit effects from the world's effect lists.
 */
package cc.appcloud.pandakufewfewdwwffwfw;

import android.graphics.Rect;

import cc.appcloud.pandakufewfewdwwffwfw.effect.EffectHit;
import cc.appcloud.pandakufewfewdwwffwfw.effect.EffectHitBomb;
import cc.appcloud.pandakufewfewdwwffwfw.object.BlockBird;
import cc.appcloud.pandakufewfewdwwffwfw.object.BlockBomb;
import cc.appcloud.pandakufewfewdwwffwfw.object.BlockSnake;
import cc.appcloud.pandakufewfewdwwffwfw.object.ItemBambooShoots;
import cc.appcloud.pandakufewfewdwwffwfw.object.ItemBattery;
import cc.appcloud.pandakufewfewdwwffwfw.object.ItemGold;
import cc.appcloud.pandakufewfewdwwffwfw.object.ItemMushroom;
import cc.appcloud.pandakufewfewdwwffwfw.object.ItemSpring;
import cc.appcloud.pandakufewfewdwwffwfw.object.Platform;
import cc.appcloud.pandakufewfewdwwffwfw.object.ThrowObject;

import com.badlogic.androidgames.framework.Graphics;
import com.badlogic.androidgames.framework.impl.Animation;

import java.util.ArrayList;
import java.util.List;

public class WorldRenderer {

    static final float FRUSTUM_WIDTH = 10;
    static final float FRUSTUM_HEIGHT = 15;
    /**
     * Shared game state read every frame; lists, runner and scroll distance all come from here.
     */
    World world;
    /**
     * Target surface for every draw call; renderEffect takes it as a parameter but is always
     * passed this same instance.
     */
    Graphics g;

    /**
     * Holds references only; nothing is drawn until render() is called.
     */
    public WorldRenderer(Graphics g, World world) {
        this.g = g;
        this.world = world;
    }

    /**
     * Builds a platform from three sprite slices: a left cap at the platform's position,
     * numberBlocks centre slices, then a right cap. x and y are screen-space world units and are
     * scaled here, while the slice offsets are already pixels. For numberBlocks = 2 and a scaled x
     * of X, the left cap is at X, the centres at X+65 and X+215, and the right cap at X+320. With
     * numberBlocks = 0 only the two caps are drawn, the right one at X+20.
     */
    private void drawPlatforms(int numberBlocks, float x, float y) {
        g.drawPixmapToRealWorld(Assets.platform, x * Settings.ZOOM, y * Settings.ZOOM, Platform.LEFT_PART);
        for (int i = 0; i < numberBlocks; i++) {
            g.drawPixmapToRealWorld(Assets.platform, (65 + x * Settings.ZOOM) + i * 150, y * Settings.ZOOM,
                    Platform.CENTER_PART);
        }
        g.drawPixmapToRealWorld(Assets.platform, (20 + x * Settings.ZOOM) + numberBlocks * 150, y * Settings.ZOOM,
                Platform.RIGHT_PART);

    }

    /**
     * runnerX and runnerY are the runner's screen position in world units, not world coordinates,
     * so the trails follow the runner's fixed on-screen spot.
     */
    private void renderEffect(Graphics g, float runnerX, float runnerY) {
        // The fast-run and fly trails are exclusive: the fly trail is only drawn when not fast
        // running, so at most one of the two appears per frame.
        if (world.runner.isFastRunning) {
            // run effect
            Rect effectFastRun = Assets.animFastRunEffect.getKeyFrame(world.runner.fastRunStateTime, Animation.ANIMATION_LOOPING);
            g.drawPixmapToRealWorld(Assets.runEffect, runnerX * Settings.ZOOM - 10, runnerY * Settings.ZOOM + 30,
                    effectFastRun);
        }
        // fly effect
        if (!world.runner.isFastRunning && world.runner.state == Runner.RUNNER_STATE_FLY) {
            // Uses the runner's general stateTime, whereas the fast-run trail uses its own
            // fastRunStateTime.
            Rect effectSlowFly = Assets.animFlyEffect.getKeyFrame(world.runner.stateTime, Animation.ANIMATION_LOOPING);
            g.drawPixmapToRealWorld(Assets.flyEffect, runnerX * Settings.ZOOM - 10, runnerY * Settings.ZOOM + 30,
                    effectSlowFly);
        }

        // jump from ground
        if (world.runner.state == Runner.RUNNER_STATE_JUMP && world.runner.jumpFromGround) {
            // Played once, so getKeyFrame yields null once the dust animation has finished, and
            // the null check stops drawing it for the rest of the jump.
            Rect effectJump = Assets.animJumpEffect.getKeyFrame(world.runner.stateTime, Animation.ANIMATION_ONCE);
            if (effectJump != null) {
                // Anchored to jumpPosition rather than the current position, so the dust stays
                // where the jump began and scrolls away with the world.
                float x = world.runner.jumpPosition.x - world.totalDistance - 1.74375F;
                float y = GlobalSetting.WORLD_HEIGHT - world.runner.jumpPosition.y - 0.225F
                        + Settings.distanceOutOfBorder;
                g.drawPixmapToRealWorld(Assets.jumpFromGroundEffect, x * Settings.ZOOM - 7, y * Settings.ZOOM, effectJump);

            }
        }
    }

    /**
     * Draws hit animations and removes those whose one-shot animation has ended, so each effect
     * lives exactly as long as its animation.
     */
    private void renderHitEffect() {
        // Indices are gathered first and removed after the loop, because removing inside the loop
        // would shift later elements and break the cached length.
        List<Integer> listEffectRemove = new ArrayList<Integer>();
        // ItemHit
        int length = world.listEffectHit.size();
        for (int i = 0; i < length; i++) {
            EffectHit effectHit = world.listEffectHit.get(i);
            float x = effectHit.position.x - world.totalDistance - EffectHit.HIT_EFFECT_WIDTH / 2.0f;
            float y = GlobalSetting.WORLD_HEIGHT - effectHit.position.y - EffectHit.HIT_EFFECT_HEIGHT / 2.0f
                    + Settings.distanceOutOfBorder;
            // a null frame means the effect animation has finished
            Rect hitItemEffect = Assets.animHitItemEffect.getKeyFrame(effectHit.stateTime, Animation.ANIMATION_ONCE);
            if (hitItemEffect == null) {
                listEffectRemove.add(i);
            } else if (x <= GlobalSetting.WORLD_WIDTH && y <= GlobalSetting.WORLD_HEIGHT) {
                g.drawPixmapToRealWorld(Assets.hitItemEffect, x * Settings.ZOOM, y * Settings.ZOOM, hitItemEffect);
            }
        }
        // remove finished effects
        for (int i = listEffectRemove.size() - 1; i >= 0; i--) {
            // intValue() forces the List.remove(int index) overload; passing the Integer would
            // call remove(Object) and look for an equal element instead.
            world.listEffectHit.remove(listEffectRemove.get(i).intValue());
        }
        // Cleared so the bomb pass below can reuse the same index list.
        listEffectRemove.clear();

        // hit bomb
        length = world.listEffectHitBomb.size();
        for (int i = 0; i < length; i++) {
            EffectHitBomb effectHitBomb = world.listEffectHitBomb.get(i);
            float x = effectHitBomb.position.x - world.totalDistance - EffectHitBomb.HIT_BOMB_EFFECT_WIDTH / 2.0f;
            // The vertical centring here subtracts half of HIT_BOMB_EFFECT_WIDTH.
            float y = GlobalSetting.WORLD_HEIGHT - effectHitBomb.position.y - EffectHitBomb.HIT_BOMB_EFFECT_WIDTH / 2.0f
                    + Settings.distanceOutOfBorder;
            Rect hitBombEffect = Assets.animHitBombEffect.getKeyFrame(effectHitBomb.stateTime, Animation.ANIMATION_ONCE);
            if (hitBombEffect == null) {
                listEffectRemove.add(i);
            } else if (x <= GlobalSetting.WORLD_WIDTH && y <= GlobalSetting.WORLD_HEIGHT) {
                g.drawPixmapToRealWorld(Assets.hitBombEffect, x * Settings.ZOOM, y * Settings.ZOOM, hitBombEffect);
            }
        }
        // remove finished effects
        for (int i = listEffectRemove.size() - 1; i >= 0; i--) {
            world.listEffectHitBomb.remove(listEffectRemove.get(i).intValue());
        }

    }

    /**
     * Each loop converts a world position to the top-left of its sprite by subtracting half the
     * object's size, then culls by the right and bottom edges only. Items share the Assets.item
     * sheet and pick their region with a static SRC_RECT; obstacles use looping animations driven
     * by their own stateTime.
     */
    private void renderItems() {
        // Spring
        int length = world.listSpring.size();
        for (int i = 0; i < length; i++) {
            ItemSpring spring = world.listSpring.get(i);
            // 0.4875 is subtracted in both axes here and for the battery, offsetting the sprite by
            // that fixed amount instead of a named size constant.
            float x = spring.position.x - world.totalDistance - 0.4875F;
            float y = GlobalSetting.WORLD_HEIGHT - spring.position.y - 0.4875F
                            + Settings.distanceOutOfBorder;
            // Only the right and bottom screen edges are tested; objects that have scrolled off to
            // the left still reach the draw call.
            if (x > GlobalSetting.WORLD_WIDTH || y > GlobalSetting.WORLD_HEIGHT) {
                // skip render item
            } else {
                g.drawPixmapToRealWorld(Assets.item, x * Settings.ZOOM, y * Settings.ZOOM, ItemSpring.SRC_RECT);
            }
        }
        // battery
        length = world.listBattery.size();
        for (int i = 0; i < length; i++) {
            ItemBattery battery = world.listBattery.get(i);
            float x = battery.position.x - world.totalDistance - 0.4875F;
            float y = GlobalSetting.WORLD_HEIGHT - battery.position.y - 0.4875F
                    + Settings.distanceOutOfBorder;
            if (x > GlobalSetting.WORLD_WIDTH || y > GlobalSetting.WORLD_HEIGHT) {
                // skip render item
            } else {
                g.drawPixmapToRealWorld(Assets.item, x * Settings.ZOOM, y * Settings.ZOOM, ItemBattery.SRC_RECT);
            }
        }
        // gold
        length = world.listGold.size();
        for (int i = 0; i < length; i++) {
            ItemGold gold = world.listGold.get(i);
            float x = gold.position.x - world.totalDistance - ItemGold.GOLD_WIDTH / 2.0f;
            float y = GlobalSetting.WORLD_HEIGHT - gold.position.y - ItemGold.GOLD_HEIGHT / 2.0f
                    + Settings.distanceOutOfBorder;
            if (x > GlobalSetting.WORLD_WIDTH || y > GlobalSetting.WORLD_HEIGHT) {
                // skip render item
            } else {
                g.drawPixmapToRealWorld(Assets.item, x * Settings.ZOOM, y * Settings.ZOOM, ItemGold.SRC_RECT);
            }
        }
        // BambooShoots
        length = world.listBambooShoots.size();
        for (int i = 0; i < length; i++) {
            ItemBambooShoots bambooShoots = world.listBambooShoots.get(i);
            float x = bambooShoots.position.x - world.totalDistance - ItemBambooShoots.BambooShoots_WIDTH / 2.0f;
            float y = GlobalSetting.WORLD_HEIGHT - bambooShoots.position.y - ItemBambooShoots.BambooShoots_HEIGHT / 2.0f
                    + Settings.distanceOutOfBorder;
            if (x > GlobalSetting.WORLD_WIDTH || y > GlobalSetting.WORLD_HEIGHT) {
                // skip render item
            } else {
                g.drawPixmapToRealWorld(Assets.item, x * Settings.ZOOM, y * Settings.ZOOM, ItemBambooShoots.SRC_RECT);
            }
        }
        // mushroom
        length = world.listMushroom.size();
        for (int i = 0; i < length; i++) {
            ItemMushroom mushroom = world.listMushroom.get(i);
            float x = mushroom.position.x - world.totalDistance - ItemMushroom.MUSHROOM_WIDTH / 2.0f;
            float y = GlobalSetting.WORLD_HEIGHT - mushroom.position.y - ItemMushroom.MUSHROOM_HEIGHT / 2.0f
                            + Settings.distanceOutOfBorder;
            if (x > GlobalSetting.WORLD_WIDTH || y > GlobalSetting.WORLD_HEIGHT) {
                // skip render item
            } else {
                g.drawPixmapToRealWorld(Assets.item, x * Settings.ZOOM, y * Settings.ZOOM, ItemMushroom.SRC_RECT);
            }
        }

        // BlockSnake
        length = world.listBlockSnake.size();
        for (int i = 0; i < length; i++) {
            BlockSnake blockSnake = world.listBlockSnake.get(i);
            float x = blockSnake.position.x - world.totalDistance - BlockSnake.HIT_OBJECT_GROUND_WIDTH / 2.0f;
            // The vertical flip uses a fixed 9.2 instead of WORLD_HEIGHT, so snakes sit on a
            // different baseline from the other objects.
            float y = 9.2F - blockSnake.position.y - BlockSnake.HIT_OBJECT_GROUND_HEIGHT / 2.0f
                    + Settings.distanceOutOfBorder;

            // The animation frame is looked up before the visibility test, so it is computed even
            // for culled snakes.
            Rect rect = Assets.animSnake.getKeyFrame(blockSnake.stateTime, Animation.ANIMATION_LOOPING);
            if (x > GlobalSetting.WORLD_WIDTH || y > GlobalSetting.WORLD_HEIGHT) {
                // skip render item
            } else {
                g.drawPixmapToRealWorld(Assets.snake, x * Settings.ZOOM, y * Settings.ZOOM, rect);
            }
        }

        // bird
        length = world.listBlockBird.size();
        for (int i = 0; i < length; i++) {
            BlockBird bird = world.listBlockBird.get(i);
            float x = bird.position.x - world.totalDistance - BlockBird.HIT_OBJECT_SKY_WIDTH / 2.0f;
            float y = GlobalSetting.WORLD_HEIGHT - bird.position.y - BlockBird.HIT_OBJECT_SKY_HEIGHT / 2.0f
                    + Settings.distanceOutOfBorder;

            Rect rect = Assets.animBird.getKeyFrame(bird.stateTime, Animation.ANIMATION_LOOPING);
            if (x > GlobalSetting.WORLD_WIDTH || y > GlobalSetting.WORLD_HEIGHT) {
                // skip render item
            } else {
                g.drawPixmapToRealWorld(Assets.bird, x * Settings.ZOOM, y * Settings.ZOOM, rect);
            }
        }
        // bomb
        length = world.listBlockBomb.size();
        for (int i = 0; i < length; i++) {
            BlockBomb bomb = world.listBlockBomb.get(i);
            float x = bomb.position.x - world.totalDistance - BlockBomb.BOMB_WIDTH / 2.0f;
            float y = GlobalSetting.WORLD_HEIGHT - bomb.position.y - BlockBomb.BOMB_HEIGHT / 2.0f
                            + Settings.distanceOutOfBorder;

            Rect rect = Assets.animBomb.getKeyFrame(bomb.stateTime, Animation.ANIMATION_LOOPING);
            if (x > GlobalSetting.WORLD_WIDTH || y > GlobalSetting.WORLD_HEIGHT) {
                // skip render item
            } else {
                // Bombs draw from Assets.block, not from the item sheet.
                g.drawPixmapToRealWorld(Assets.block, x * Settings.ZOOM, y * Settings.ZOOM, rect);
            }
        }

    }

    /**
     * Converts each platform's centre to its top-left corner, using half its width and a fixed
     * 0.390625 vertical offset, then lets drawPlatforms lay out the slices from platform.size.
     */
    private void renderPlatforms() {
        int length = world.listPlatform.size();
        for (int i = 0; i < length; i++) {
            Platform platform = world.listPlatform.get(i);
            float x = platform.position.x - world.totalDistance - platform.width / 2.0f;
            float y = GlobalSetting.WORLD_HEIGHT - platform.position.y - 0.390625F
                            + Settings.distanceOutOfBorder;
            // check if the object not appear on the screen then skip render it

            if (x > GlobalSetting.WORLD_WIDTH || y > GlobalSetting.WORLD_HEIGHT) {
                // skip render object
            } else {
                drawPlatforms(platform.size, x, y);
            }
        }
    }

    /**
     * Chooses one animation frame, then draws the runner at a fixed horizontal screen spot, since
     * the world scrolls past it rather than the runner moving across the screen.
     */
    private void renderRunner() {
        // status of runner

        Rect keyFrame;
        // hitBlock takes priority over every movement state; when fast running the bomb-hit frames
        // replace the block-hit frames.
        if (world.runner.hitBlock) {
            keyFrame = Assets.animHitBlock.getKeyFrame(world.runner.stateTime, Animation.ANIMATION_LOOPING);
            if (world.runner.isFastRunning) {
                keyFrame = Assets.animHitBomb1.getKeyFrame(world.runner.stateTime, Animation.ANIMATION_LOOPING);
            }
        } else
            switch (world.runner.state) {
                case Runner.RUNNER_STATE_FLY:
                    // flying
                    if (world.runner.isFastRunning) {
                        keyFrame = Assets.animFly1.getKeyFrame(world.runner.stateTime, Animation.ANIMATION_LOOPING);
                    } else {
                        keyFrame = Assets.animFly.getKeyFrame(world.runner.stateTime, Animation.ANIMATION_LOOPING);
                    }
                    break;
                case Runner.RUNNER_STATE_JUMP:
                    // jump
                    if (world.runner.isFastRunning) {
                        // Jump animations are non-looping, so they hold their last frame while the
                        // runner stays airborne.
                        keyFrame = Assets.animJump1.getKeyFrame(world.runner.stateTime, Animation.ANIMATION_NONLOOPING);
                    } else {
                        keyFrame = Assets.animJump.getKeyFrame(world.runner.stateTime, Animation.ANIMATION_NONLOOPING);
                    }
                    break;
                case Runner.RUNNER_STATE_HIT:
                    // hit
                    if (world.runner.isFastRunning) {
                        keyFrame = Assets.animHitBomb1.getKeyFrame(world.runner.stateTime, Animation.ANIMATION_LOOPING);
                    } else {
                        keyFrame = Assets.animHitBlock.getKeyFrame(world.runner.stateTime, Animation.ANIMATION_LOOPING);
                    }

                    break;
                case Runner.RUNNER_STATE_DOUBLE_JUMP:
                    // double jump
                    if (world.runner.isFastRunning) {
                        keyFrame = Assets.animDoubleJump.getKeyFrame(world.runner.stateTime, Animation.ANIMATION_NONLOOPING);
                    } else {
                        keyFrame = Assets.animDoubleJump1.getKeyFrame(world.runner.stateTime, Animation.ANIMATION_NONLOOPING);
                    }
                    break;
                case Runner.RUNNER_STATE_SCROLL:
                    // scroll
                    if (world.runner.isFastRunning) {
                        keyFrame = Assets.animScroll1.getKeyFrame(world.runner.stateTime, Animation.ANIMATION_LOOPING);
                    } else {
                        keyFrame = Assets.animScroll.getKeyFrame(world.runner.stateTime, Animation.ANIMATION_LOOPING);
                    }

                    break;
                // Any state not listed above, including plain running, falls back to the run
                // cycle.
                default:
                    if (world.runner.isFastRunning) {
                        keyFrame = Assets.animFastRun.getKeyFrame(world.runner.stateTime,
                                Animation.ANIMATION_LOOPING);
                    } else {
                        keyFrame = Assets.animRun.getKeyFrame(world.runner.stateTime,
                                Animation.ANIMATION_LOOPING);
                    }

                    break;
            }
        // Fixed screen position in world units; multiplied by ZOOM like every other coordinate.
        float x = 2.259375F;
        float y;
        // When distanceOutOfBorder is positive the runner is pinned at y = 1.5 while the rest of
        // the scene is shifted by that distance, so the view follows the runner vertically.
        if(Settings.distanceOutOfBorder <= 0){
            y = GlobalSetting.WORLD_HEIGHT - world.runner.position.y - GlobalSetting.RUNNER_FOOT_OFFSET;
        }else{
            y = 1.5F;
        }
        // draw runner
        g.drawPixmapToRealWorld(Assets.pandaAnim, x * Settings.ZOOM, y * Settings.ZOOM, keyFrame);

        // Effects are drawn after the runner so they overlay the sprite.
        renderEffect(g, x, y);

    }

    /**
     * Thrown objects are centred using the bamboo-shoot dimensions and are drawn with no
     * off-screen test, each animated by its own stateTime.
     */
    private void renderThrowObject(){
        int len = world.listThrowObject.size();
        for (int i=0; i<len; i++){
            ThrowObject throwObject = world.listThrowObject.get(i);
            float x = throwObject.position.x - world.totalDistance - ItemBambooShoots.BambooShoots_WIDTH / 2.0f;
            float y = GlobalSetting.WORLD_HEIGHT - throwObject.position.y - ItemBambooShoots.BambooShoots_HEIGHT / 2.0f
                    + Settings.distanceOutOfBorder;
            Rect keyFrame = Assets.wrench1.getKeyFrame(throwObject.stateTime, Animation.ANIMATION_LOOPING);

            g.drawPixmapToRealWorld(Assets.wrench, x * Settings.ZOOM, y * Settings.ZOOM, keyFrame);
        }
    }

    /**
     * Entry point for one frame; the background must come first because renderBackground fills the
     * whole surface.
     */
    public void render() {
        renderBackground();
        renderObjects();
    }

    public void renderBackground() {
        // Clears the frame with a solid sky colour before any background layer is drawn.
        g.drawRGB(0, 158, 246);

        int length = world.listBackground.size();
        for (int i = 0; i < length; i++) {
            Background background = world.listBackground.get(i);
            // Each background layer draws itself and receives the fast-running flag so it can
            // change with the runner's speed.
            background.render(g, world.runner.isFastRunning);
        }
    }

    /**
     * Call order sets the stacking: platforms lowest, then items and obstacles, hit effects,
     * thrown objects, and the runner on top.
     */
    public void renderObjects() {
        renderPlatforms();
        renderItems();
        renderHitEffect();
        renderThrowObject();
        renderRunner();
    }
}
