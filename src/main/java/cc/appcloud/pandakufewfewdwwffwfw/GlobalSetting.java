/*
 * Holds fixed tuning values for the game: world size, gravity, the runner's start point, jump
 * distance limits, platform heights, the runner's foot offset, rates for flying energy, and the
 * thresholds for generating items and blocks.
 */
package cc.appcloud.pandakufewfewdwwffwfw;

public class GlobalSetting {
	
	public static final int WORLD_WIDTH = 15;
	public static final int WORLD_HEIGHT = 9;
	
	public static final int GRAVITY_X = 0;
	public static final int GRAVITY_Y = -30;
	public static final float GRAVITY_Y_FALLING = -25;
	public static final float GRAVITY_Y_JUMP = 12;
	
	public static final float RUNNER_INITIAL_X = 3;
	public static final float RUNNER_INITIAL_Y = 3;
	
	public static final float MAX_JUMP_DISTANCE = 13;
	public static final float MIN_JUMP_DISTANCE = 1;
	
	public static final float PLATFORM_EDGE = 0.740625f;
	public static final float PLATFORM_LOWEST = 0.390625f;
	/**
	 * How far the runner's position lies above its feet, and so above the top of the platform it
	 * stands on.
	 */
	public static final float RUNNER_FOOT_OFFSET = 1.171875f;

	public static final float FLY_ENERGY_CONSUME_RATIO = -15;
	public static final float FLY_ENERGY_ADDED_BY_MILK = 50;
	public static final float FLY_ENERGY_ADDED_BY_TIME = 5;
	
	// 生成不同物品怪物的概率
	public static final float GENERATE_RATIO_ITEM_GOLD_1 = 0.20f;
	/**
	 * Together with GOLD_1 above, the gold thresholds rise in steps of 0.20 up to 0.80; the spring
	 * and mushroom values are both 0.90.
	 */
	public static final float GENERATE_RATIO_ITEM_GOLD_2 = 0.40f;
	public static final float GENERATE_RATIO_ITEM_GOLD_3 = 0.60f;
	public static final float GENERATE_RATIO_ITEM_GOLD_4 = 0.80f;
	public static final float GENERATE_RATIO_ITEM_SPRING = 0.90f;
	public static final float GENERATE_RATIO_ITEM_MUSHROOM = 0.90f;

	/**
	 * Battery and the two bamboo-shoot thresholds form a second group, 0.80 and then 0.90 twice.
	 */
	public static final float GENERATE_RATIO_ITEM_BATTERY = 0.80f;
	public static final float GENERATE_RATIO_ITEM_BAMBOOSHOOTS_1 = 0.90f;
	public static final float GENERATE_RATIO_ITEM_BAMBOOSHOOTS_2 = 0.90f;
	
	public static final float GENERATE_RATIO_BLOCK_SNAKE = 0.80f;
	public static final float GENERATE_RATIO_BLOCK_BIRD = 0.80f;
	public static final float GENERATE_RATIO_BLOCK_BOMB = 0.90f;

}
