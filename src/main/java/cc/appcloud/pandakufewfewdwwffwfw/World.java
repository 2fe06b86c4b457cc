/*
 * Simulates one run of an endless runner. World owns the runner, the parallax background layers
 * and one list per kind of platform, collectible, obstacle, thrown weapon and hit effect. Each
 * update call moves the runner first, which sets totalDistance. That value is then used to drop
 * every object whose right edge has fallen behind it, and a new stretch of about 200 units is
 * generated once fewer than 5 platforms remain. Collision tests and the fall-out check run last.
 * Item pickups and landings are reported through WorldListener, and the shared Settings statics
 * carry the vertical scroll offset and the bamboo-shoot count.
 */
package cc.appcloud.pandakufewfewdwwffwfw;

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

import com.badlogic.androidgames.framework.GameObject;
import com.badlogic.androidgames.framework.Pixmap;
import com.badlogic.androidgames.framework.math.OverlapTester;
import com.badlogic.androidgames.framework.math.Vector2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 程序、世界包含所有的元素
 */
public class World {
	/**
	 * Set once in the constructor; it receives hit() for every collected item and hitPlatform()
	 * for every landing.
	 */
	public final WorldListener listener;
	public final Random rand;

	//界面背景设置
	public List<Background> listBackground = new ArrayList<>();
	//游戏中平台片元素
	public List<Platform> listPlatform;
	//弹簧道具
	public List<ItemSpring> listSpring;
	//电池道具
	public List<ItemBattery> listBattery;
	//金币道具
	public List<ItemGold> listGold;
	//竹笋道具
	public List<ItemBambooShoots> listBambooShoots;
	//蘑菇
	public List<ItemMushroom> listMushroom;
	//蛇
	public List<BlockSnake> listBlockSnake;
	//鸟
	public List<BlockBird> listBlockBird;
	//炸弹
	public List<BlockBomb> listBlockBomb;
	
	//投掷物体
	public List<ThrowObject> listThrowObject;
	//击中效果
	public List<EffectHit> listEffectHit;
	//击中炸弹的效果
	public List<EffectHitBomb> listEffectHitBomb;
	//重力
	public static final Vector2 gravity = new Vector2(0, -20);
	//奔跑者
    public Runner runner;
    //跑动的距离
    public float totalDistance;
	//初始积分 0
	public int score;
	//初始状态 0（开始）  1（下一层）  2（游戏结束）
	public int state;
	//世界状态
	public static final int WORLD_STATE_RUNNING = 0;	
	public static final int WORLD_STATE_NEXT_LEVEL = 1;
	public static final int WORLD_STATE_GAME_OVER = 2;

	public World(WorldListener worldListener) {
		Pixmap[] arrayOfPixmapFarTree = {Assets.backgroundFarTree, Assets.backgroundFar1Blury};
		Pixmap[] arrayOfPixmapFarMountain = {Assets.backgroundFarMountain, Assets.backgroundFar0Blury};
		Pixmap[] arrayOfPixmapNearMountain = {Assets.backgroundNearMountain, Assets.backgroundNear4Blury};
		Pixmap[] arrayOfPixmapNearLowGrass = {Assets.backgroundNearLowGrass, Assets.backgroundNear1Blury};

		// The background layers are built only here and are not recreated by newGame, so the same
		// Background objects are reused across restarts.
		listBackground.add(new Background(arrayOfPixmapFarTree, 0, -55, 71.99996f, 0.2f, true, 0));
		listBackground.add(new Background(arrayOfPixmapFarMountain, 0, 100, 95.99995f, 0.2f, true, 0));
		listBackground.add(new Background(arrayOfPixmapNearMountain, 0, 150, 191.9999f, 0.4f, true, 0));
		listBackground.add(new Background(arrayOfPixmapNearLowGrass, 0, 600, 191.9999f, 0.4f, true, 0));

		//初始化设置
		listener = worldListener;
		// rand must be assigned before newGame. generateFirstPartItems and generateLevel draw
		// every platform size, gap, height and spawn roll from it.
		rand = new Random();
		newGame();
	}

	/**
	 * 更新世界
	 * @param deltaTime
	 */
	public void update(float deltaTime) {
		//更新跑动中的对象
		updateRunner(deltaTime);
		//更新背景
		updateBackground(deltaTime);
		//更新平台片
		updatePlatforms(deltaTime);
		//更新道具
		updateItems(deltaTime);
		//更新效果
		updateEffects(deltaTime);
		//更新投掷物体
		updateThrowObject(deltaTime);
		// While the runner is hit by a bomb, no platform, obstacle or item collisions are checked,
		// but the game-over check still runs.
		if (runner.state != Runner.RUNNER_STATE_HIT) {
			//碰撞检查
			checkCollisions(deltaTime);
		}
		//确认游戏是否结束
		checkGameOver();
	}

	/**
	 * 背景图更新
	 * @param deltaTime
	 */
	public void updateBackground(float deltaTime) {
		// Every layer is advanced each frame, independent of the runner's state.
		int len = listBackground.size();
		for (int i = 0; i < len; i++) {
			Background background = listBackground.get(i);
			background.update(deltaTime);
		}
	}

	/**
	 * 更新奔跑者及背景偏移
	 * @param deltaTime
	 */
	private void updateRunner(float deltaTime) {
		// Lowest offset the feet can report; it equals the -3 fall-out line used in checkGameOver.
		float bound_min = -3f;
		// The runner moves first, so the offset and totalDistance below reflect this frame's
		// position.
		runner.update(deltaTime);
		float street_start = 6.628125f;
		// Above street_start the offset is the excess height, e.g. y 8 gives 1.371875. Feet below
		// 0 give their negative height, clamped at -3. Anything in between gives 0.
		if (runner.position.y > street_start) {
			Settings.distanceOutOfBorder = runner.position.y - street_start;
		} else if (runner.position.y - GlobalSetting.RUNNER_FOOT_OFFSET <= 0) {
			if (runner.position.y - GlobalSetting.RUNNER_FOOT_OFFSET < bound_min) {
				Settings.distanceOutOfBorder = bound_min;
			} else {
				Settings.distanceOutOfBorder = runner.position.y - GlobalSetting.RUNNER_FOOT_OFFSET;
			}
		} else {
			Settings.distanceOutOfBorder = 0f;
		}
		// totalDistance is the runner's x measured from its start x. All distance-based culling
		// compares object right edges in world x against this value.
		this.totalDistance = runner.position.x - GlobalSetting.RUNNER_INITIAL_X;
	}

	/**
	 * 平台更新、添加
	 * @param deltaTime
	 */
	private void updatePlatforms(float deltaTime) {
		Platform platform;
		// 删除隐藏平台
		List<Integer> ls = new ArrayList<>();
		// Indices of platforms whose right edge is left of totalDistance are collected in
		// ascending order. Only the surviving platforms are updated.
		int len = listPlatform.size();
		for (int i = 0; i < len; i++) {
			platform = listPlatform.get(i);
			if ((platform.position.x + platform.width / 2) < totalDistance) {
				ls.add(i);
			} else {
				platform.update(deltaTime);
			}
		}

		// Removal runs from the highest index down, so each remove leaves the smaller pending
		// indices valid. The (int) cast selects List.remove(int index) rather than remove(Object).
		// Every later removal loop in this class relies on the same pattern.
		for (int i = ls.size() - 1; i >= 0; i--) {
			listPlatform.remove((int) ls.get(i));
		}

		//添加平台 小于5的时候
		if (listPlatform.size() < 5) {
			// This needs at least one platform to survive the cull. The newest platform is last
			// because generation only appends.
			Platform platform_last = listPlatform.get(listPlatform.size() - 1);
			// A base of 0 always yields 10, so the first platform of a new stretch has size 1 to
			// 10, i.e. a width from 3.375 to 28.6875.
			int size_new = rand.nextInt(getPlatformWidthBase(0)) + 1;
			float width_new = getPlatformWidth(size_new);
			// The gap lies in the range from MIN_JUMP_DISTANCE up to MIN_JUMP_DISTANCE plus
			// MAX_JUMP_DISTANCE.
			float distance_new = GlobalSetting.MIN_JUMP_DISTANCE + GlobalSetting.MAX_JUMP_DISTANCE * rand.nextFloat();
			// The first platform of a new stretch may reach 40% of WORLD_HEIGHT above
			// PLATFORM_LOWEST. Later platforms in generateLevel use 30%.
			float y_new = GlobalSetting.PLATFORM_LOWEST + GlobalSetting.WORLD_HEIGHT * (0.4f * rand.nextFloat());

			//新平台的位置
			float position_x_new = platform_last.position.x +
					platform_last.width / 2 +
					distance_new + width_new / 2;
			//生成新一段平台
			generateLevel(position_x_new, y_new, size_new);
		}
	}

	/**
	 * 删除离开画面的道具和障碍，并更新障碍
	 * @param deltaTime
	 */
	private void updateItems(float deltaTime) {
		// 删除隐藏道具
		List<Integer> ls = new ArrayList<>();
		// Springs and batteries use a fixed half width of 0.4875 for the off-screen test, while
		// the other kinds use their class's width constant. Only snakes, birds and bombs are
		// updated here; collectibles are only culled.
		int len = listSpring.size();
		for (int i = 0; i < len; i++) {
			if (listSpring.get(i).position.x + 0.4875f < totalDistance) {
				ls.add(i);
			}
		}

		for (int i = ls.size() - 1; i >= 0; i--) {
			listSpring.remove((int) ls.get(i));
		}

		ls.clear();
		len = listBattery.size();
		for (int i = 0; i < len; i++) {
			if (listBattery.get(i).position.x + 0.4875f < totalDistance) {
				ls.add(i);
			}
		}
		for (int i = ls.size() - 1; i >= 0; i--) {
			listBattery.remove((int) ls.get(i));
		}

		ls.clear();
		len = listGold.size();
		for (int i = 0; i < len; i++) {
			if (listGold.get(i).position.x + ItemGold.GOLD_WIDTH / 2 < totalDistance) {
				ls.add(i);
			}
		}
		for (int i = ls.size() - 1; i >= 0; i--) {
			listGold.remove((int) ls.get(i));
		}

		ls.clear();
		len = listBambooShoots.size();
		for (int i = 0; i < len; i++) {
			if (listBambooShoots.get(i).position.x + ItemBambooShoots.BambooShoots_WIDTH / 2
					< totalDistance) {
				ls.add(i);
			}
		}
		for (int i = ls.size() - 1; i >= 0; i--) {
			listBambooShoots.remove((int) ls.get(i));
		}

		ls.clear();
		len = listMushroom.size();
		for (int i = 0; i < len; i++) {
			if (listMushroom.get(i).position.x + ItemMushroom.MUSHROOM_WIDTH / 2 < totalDistance) {
				ls.add(i);
			}
		}
		for (int i = ls.size() - 1; i >= 0; i--) {
			listMushroom.remove((int) ls.get(i));
		}

		ls.clear();
		len = listBlockSnake.size();
		for (int i = 0; i < len; i++) {
			BlockSnake snake = listBlockSnake.get(i);
			if (snake.position.x + BlockSnake.HIT_OBJECT_GROUND_WIDTH / 2 < totalDistance) {
				ls.add(i);
			} else {
				snake.update(deltaTime);
			}
		}
		for (int i = ls.size() - 1; i >= 0; i--) {
			listBlockSnake.remove((int) ls.get(i));
		}

		ls.clear();
		len = listBlockBird.size();
		for (int i = 0; i < len; i++) {
			BlockBird bird = listBlockBird.get(i);
			if (bird.position.x + BlockBird.HIT_OBJECT_SKY_WIDTH / 2 < totalDistance) {
				ls.add(i);
			} else {
				bird.update(deltaTime);
			}
		}
		for (int i = ls.size() - 1; i >= 0; i--) {
			listBlockBird.remove((int) ls.get(i));
		}

		//Bomb
		ls.clear();
		len = listBlockBomb.size();
		for (int i = 0; i < len; i++) {
			BlockBomb bomb = listBlockBomb.get(i);
			if (bomb.position.x + BlockBomb.BOMB_WIDTH / 2 < totalDistance) {
				ls.add(i);
			} else {
				bomb.update(deltaTime);
			}
		}
		for (int i = ls.size() - 1; i >= 0; i--) {
			listBlockBomb.remove((int) ls.get(i));
		}
	}

	/**
	 * 更新击中效果
	 * @param deltaTime
	 */
	private void updateEffects(float deltaTime) {
		// An effect is updated even in the frame it is marked for removal, because update runs
		// regardless of the cull test.
		List<Integer> ls = new ArrayList<>();
		int len = listEffectHit.size();
		for (int i = 0; i < len; i++) {
			EffectHit hitEffect = listEffectHit.get(i);
			if (hitEffect.position.x + EffectHit.HIT_EFFECT_WIDTH / 2 < totalDistance) {
				ls.add(i);
			}
			hitEffect.update(deltaTime);
		}

		for (int i = ls.size() - 1; i >= 0; i--) {
			listEffectHit.remove((int) ls.get(i));
		}

		ls.clear();
		len = listEffectHitBomb.size();
		for (int i = 0; i < len; i++) {
			EffectHitBomb hitBombEffect = listEffectHitBomb.get(i);
			if (hitBombEffect.position.x + EffectHitBomb.HIT_BOMB_EFFECT_WIDTH / 2 <
					totalDistance) {
				ls.add(i);
			}
			hitBombEffect.update(deltaTime);
		}
		for (int i = ls.size() - 1; i >= 0; i--) {
			listEffectHitBomb.remove((int) ls.get(i));
		}
	}

	/**
	 * 更新投掷物体，删除掉出画面的
	 * @param deltaTime
	 */
	private void updateThrowObject(float deltaTime) {
		List<Integer> ls = new ArrayList<>();
		int len = listThrowObject.size();
		for (int i = 0; i < len; i++) {
			ThrowObject throwObject = listThrowObject.get(i);
			// Throw objects are culled by height rather than by totalDistance. Once below y -3
			// they are dropped without a final update.
			if (throwObject.position.y < -3) {
				ls.add(i);
			} else {
				throwObject.update(deltaTime);
			}
		}
		for (int i = ls.size() - 1; i >= 0; i--) {
			listThrowObject.remove((int) ls.get(i));
		}
	}

	/**
	 * 开始新游戏，初始化所有元素
	 */
	public void newGame() {
		// Everything except the background layers and the Settings statics is rebuilt here. The
		// lists must exist before generateFirstPartItems fills them.
		runner = new Runner(GlobalSetting.RUNNER_INITIAL_X, GlobalSetting.RUNNER_INITIAL_Y);

		listPlatform = new ArrayList<Platform>();
		listSpring = new ArrayList<ItemSpring>();
		listBattery = new ArrayList<ItemBattery>();
		listGold = new ArrayList<ItemGold>();
		listBambooShoots = new ArrayList<ItemBambooShoots>();
		listMushroom = new ArrayList<ItemMushroom>();
		listBlockSnake = new ArrayList<BlockSnake>();
		listBlockBird = new ArrayList<BlockBird>();
		listBlockBomb = new ArrayList<BlockBomb>();
		listThrowObject = new ArrayList<ThrowObject>();
		listEffectHit = new ArrayList<EffectHit>();
		listEffectHitBomb = new ArrayList<EffectHitBomb>();

		//生成第一段平台和道具
		generateFirstPartItems();

		score = 0;
		state = WORLD_STATE_RUNNING;

		// totalDistance restarts at 0, and the next updateRunner recomputes it from the new
		// runner's x.
		totalDistance = 0;
	}

	/**
	 * 重置背景偏移和快跑状态
	 */
	public void resetBackground() {
		// newGame never touches Settings.distanceOutOfBorder, so this is where the shared offset
		// written by updateRunner is cleared.
		Settings.distanceOutOfBorder = 0;
		runner.isFastRunning = false;
	}

	/**
	 * 投掷武器，瞄准前方20以内未被锁定的障碍
	 */
	public void throwWeapon() {
		// A throw costs one bamboo shoot from Settings. With none left, the method returns without
		// throwing.
		if (Settings.bambooShoots > 0) {
			Settings.bambooShoots--;
		} else {
			return;
		}

		// Throws fly at 1.5 times the runner's horizontal speed. getVelocityY then solves for the
		// vertical speed needed to reach the chosen target.
		float velocity_x = 1.5f * runner.velocity.x;
		float velocity_y;
		BlockSnake nearestSnake = null;
		BlockBird nearestBird = null;
		BlockBomb nearestBomb = null;
		int snakeLen = listBlockSnake.size();

		int birdLen = listBlockBird.size();

		int bombLen = listBlockBomb.size();

		// Float.MAX_VALUE marks a kind with no candidate, so that kind loses every comparison
		// below.
		float nearestSnakePosition = Float.MAX_VALUE;
		float nearestBirdPosition = Float.MAX_VALUE;
		float nearestBombPosition = Float.MAX_VALUE;

		// A candidate must be ahead of the runner by less than 20 units and not already locked.
		// Each loop keeps the last qualifying entry in list order, which is not necessarily the
		// one with the smallest x.
		for (int i = 0; i < bombLen; i++) {
			BlockBomb bomb = listBlockBomb.get(i);
			if (bomb.position.x > runner.position.x && bomb.position.x - runner.position.x < 20 &&
					!bomb.isLocked) {
				nearestBombPosition = bomb.position.x;
				nearestBomb = bomb;
			}
		}
		for (int i = 0; i < birdLen; i++) {
			BlockBird bird = listBlockBird.get(i);
			if (bird.position.x > runner.position.x && bird.position.x -
					runner.position.x < 20
					&& !bird.isLocked) {
				nearestBirdPosition = bird.position.x;
				nearestBird = bird;
			}
		}
		for (int i = 0; i < snakeLen; i++) {
			BlockSnake snake = listBlockSnake.get(i);
			if (snake.position.x > runner.position.x && snake.position.x -
					runner.position.x < 20
					&& !snake.isLocked) {
				nearestSnakePosition = snake.position.x;
				nearestSnake = snake;
			}
		}

		// The three candidates are compared by x, and ties go to the bomb, then the snake, then
		// the bird. Locking the chosen target stops later throws from aiming at it again.
		if (nearestBomb != null && nearestBombPosition <= nearestSnakePosition && nearestBombPosition <= nearestBirdPosition) {
			velocity_y = getVelocityY(runner, nearestBomb, velocity_x);
			listThrowObject.add(new ThrowObject(runner.position.x, runner.position.y,
					velocity_x, velocity_y));
			nearestBomb.isLocked = true;
		} else if (nearestSnake != null && nearestSnakePosition <= nearestBombPosition && nearestSnakePosition <= nearestBirdPosition) {
			velocity_y = getVelocityY(runner, nearestSnake, velocity_x);
			listThrowObject.add(new ThrowObject(runner.position.x, runner.position.y,
					velocity_x, velocity_y));
			nearestSnake.isLocked = true;
		} else if (nearestBird != null && nearestBirdPosition <= nearestBombPosition && nearestBirdPosition <= nearestSnakePosition) {
			velocity_y = getVelocityY(runner, nearestBird, velocity_x);
			listThrowObject.add(new ThrowObject(runner.position.x, runner.position.y,
					velocity_x, velocity_y));
			nearestBird.isLocked = true;
		} else {
			// With no candidate in range, the throw still happens, straight ahead with an upward
			// speed of 10 and no locked target.
			velocity_y = 10;
			listThrowObject.add(new ThrowObject(runner.position.x, runner.position.y,
					velocity_x, velocity_y));
		}
	}

	/**
	 * 碰撞检测 Platform | Block | Item
	 * @param deltaTime
	 */
	private void checkCollisions(float deltaTime) {
		// Platform landing is resolved first, then throws and obstacles, then items. None of these
		// run while the runner is in the bomb-hit state.
		checkPlatformCollisions(deltaTime);
		checkHitObjectCollisions();
		checkItemCollisions();
	}

	/**
	 * 掉出画面下方时游戏结束
	 */
	private void checkGameOver() {
		// Feet below -3 end the game. updateRunner clamps the offset at the same -3, so the offset
		// never goes below this line.
		if (runner.position.y - GlobalSetting.RUNNER_FOOT_OFFSET < -3) {
			state = WORLD_STATE_GAME_OVER;
		}
	}

	/**
	 * 投掷物体、奔跑者与障碍的碰撞检测
	 */
	private void checkHitObjectCollisions() {
		// lsThrow holds indices of throw objects to delete. They are removed only after every
		// throw object has been tested, so j stays valid throughout the loop.
		List<Integer> lsThrow = new ArrayList<>();
		List<Integer> ls = new ArrayList<>();
		// One throw object can destroy several overlapping obstacles of every kind in one pass,
		// each adding a hit effect. Obstacles are removed right after each kind's scan, so later
		// throw objects no longer see them.
		for (int j = 0; j < listThrowObject.size(); j++) {
			ThrowObject throwObject = listThrowObject.get(j);
			//每个投掷物体只记录一次删除
			boolean throwObjectDeleted = false;

			ls.clear();
			for (int i = 0; i < listBlockSnake.size(); i++) {
				BlockSnake snake = listBlockSnake.get(i);
				if (OverlapTester.overlapRectangles(snake.bounds, throwObject.bounds)) {
					listEffectHit.add(new EffectHit(snake.position.x, snake.position.y));
					if (!throwObjectDeleted) {
						lsThrow.add(j);
						throwObjectDeleted = true;
					}
					ls.add(i);
				}
			}
			for (int i = ls.size() - 1; i >= 0; i--) {
				listBlockSnake.remove((int) ls.get(i));
			}

			ls.clear();
			for (int i = 0; i < listBlockBird.size(); i++) {
				BlockBird bird = listBlockBird.get(i);
				if (OverlapTester.overlapRectangles(bird.bounds, throwObject.bounds)) {
					listEffectHit.add(new EffectHit(bird.position.x, bird.position.y));
					if (!throwObjectDeleted) {
						lsThrow.add(j);
						throwObjectDeleted = true;
					}
					ls.add(i);
				}
			}
			for (int i = ls.size() - 1; i >= 0; i--) {
				listBlockBird.remove((int) ls.get(i));
			}

			ls.clear();
			for (int i = 0; i < listBlockBomb.size(); i++) {
				BlockBomb bomb = listBlockBomb.get(i);
				if (OverlapTester.overlapRectangles(bomb.bounds, throwObject.bounds)) {
					listEffectHit.add(new EffectHit(bomb.position.x, bomb.position.y));
					if (!throwObjectDeleted) {
						lsThrow.add(j);
						throwObjectDeleted = true;
					}
					ls.add(i);
				}
			}
			for (int i = ls.size() - 1; i >= 0; i--) {
				listBlockBomb.remove((int) ls.get(i));
			}
		}
		for (int i = lsThrow.size() - 1; i >= 0; i--) {
			listThrowObject.remove((int) lsThrow.get(i));
		}

		// Runner contact also removes the obstacle. Snakes and birds call hitBlockObject, while
		// bombs call hitBomb and add an EffectHitBomb. A bomb destroyed by a throw gets only an
		// ordinary EffectHit.
		ls.clear();
		for (int i = 0; i < listBlockSnake.size(); i++) {
			BlockSnake snake = listBlockSnake.get(i);
			if (OverlapTester.overlapRectangles(snake.bounds, runner.bounds)) {
				runner.hitBlockObject();
				ls.add(i);
			}
		}
		for (int i = ls.size() - 1; i >= 0; i--) {
			listBlockSnake.remove((int) ls.get(i));
		}

		ls.clear();
		for (int i = 0; i < listBlockBird.size(); i++) {
			BlockBird bird = listBlockBird.get(i);
			if (OverlapTester.overlapRectangles(bird.bounds, runner.bounds)) {
				runner.hitBlockObject();
				ls.add(i);
			}
		}
		for (int i = ls.size() - 1; i >= 0; i--) {
			listBlockBird.remove((int) ls.get(i));
		}

		ls.clear();
		for (int i = 0; i < listBlockBomb.size(); i++) {
			BlockBomb bomb = listBlockBomb.get(i);
			if (OverlapTester.overlapRectangles(bomb.bounds, runner.bounds)) {
				runner.hitBomb();
				listEffectHitBomb.add(new EffectHitBomb(bomb.position.x, bomb.position.y));
				ls.add(i);
			}
		}
		for (int i = ls.size() - 1; i >= 0; i--) {
			listBlockBomb.remove((int) ls.get(i));
		}
	}

	/**
	 * Item碰撞检测
	 */
	private void checkItemCollisions() {
		// Each collected item calls its own Runner handler, adds a hit effect at the item, and
		// calls listener.hit once. Two items taken in one frame therefore trigger two callbacks.
		List<Integer> ls = new ArrayList<>();
		int len = listGold.size();

		for (int i = 0; i < len; i++) {
			ItemGold item = listGold.get(i);
			if (OverlapTester.overlapRectangles(item.bounds, runner.bounds)) {
				runner.hitGold();
				listEffectHit.add(new EffectHit(item.position.x, item.position.y));
				ls.add(i);
				listener.hit();
			}
		}
		for (int i = ls.size() - 1; i >= 0; i--) {
			listGold.remove((int) ls.get(i));
		}

		ls.clear();
		len = listBambooShoots.size();
		for (int i = 0; i < len; i++) {
			ItemBambooShoots item = listBambooShoots.get(i);
			if (OverlapTester.overlapRectangles(item.bounds, runner.bounds)) {
				runner.hitBambooShoots();
				listEffectHit.add(new EffectHit(item.position.x, item.position.y));
				ls.add(i);
				listener.hit();
			}
		}
		for (int i = ls.size() - 1; i >= 0; i--) {
			listBambooShoots.remove((int) ls.get(i));
		}

		ls.clear();
		len = listMushroom.size();
		for (int i = 0; i < len; i++) {
			ItemMushroom item = listMushroom.get(i);
			if (OverlapTester.overlapRectangles(item.bounds, runner.bounds)) {
				runner.hitMushroom();
				listEffectHit.add(new EffectHit(item.position.x, item.position.y));
				ls.add(i);
				listener.hit();
			}
		}
		for (int i = ls.size() - 1; i >= 0; i--) {
			listMushroom.remove((int) ls.get(i));
		}

		ls.clear();
		len = listBattery.size();
		for (int i = 0; i < len; i++) {
			ItemBattery item = listBattery.get(i);
			if (OverlapTester.overlapRectangles(item.bounds, runner.bounds)) {
				runner.hitBattery();
				listEffectHit.add(new EffectHit(item.position.x, item.position.y));
				ls.add(i);
				listener.hit();
			}
		}
		for (int i = ls.size() - 1; i >= 0; i--) {
			listBattery.remove((int) ls.get(i));
		}

		ls.clear();
		len = listSpring.size();
		for (int i = 0; i < len; i++) {
			ItemSpring item = listSpring.get(i);
			if (OverlapTester.overlapRectangles(item.bounds, runner.bounds)) {
				runner.hitSpring();
				listEffectHit.add(new EffectHit(item.position.x, item.position.y));
				ls.add(i);
				listener.hit();
			}
		}
		for (int i = ls.size() - 1; i >= 0; i--) {
			listSpring.remove((int) ls.get(i));
		}
	}

	/**
	 * Platform碰撞检测
	 * @param deltaTime
	 */
	private void checkPlatformCollisions(float deltaTime) {
		// While rising, the runner can neither land nor be made to fall, so a jump passes up
		// through platforms.
		if (runner.velocity.y > 0) {
			return;
		}
		boolean onThePlatform = false;
		int len = listPlatform.size();
		for (int i = 0; i < len; i++) {
			Platform platform = listPlatform.get(i);
			//状态4、5且未下落时，检查是否仍站在平台上
			if ((runner.state == Runner.RUNNER_STATE_RUN || runner.state == Runner.RUNNER_STATE_SCROLL) && !runner.isFalling) {
				// While running or scrolling the runner counts as standing only if its y exactly equals the
				// foot height above the platform's previous top, and its x lies between the left
				// edge and 0.740625 past the right edge. It is then moved to the platform's
				// current height, so a moving platform carries it along.
				if (runner.position.y == GlobalSetting.RUNNER_FOOT_OFFSET + (0.390625f + platform.lastPosition.y)
						&& !(runner.position.x > (platform.position.x +
						platform.width / 2 +
						GlobalSetting.PLATFORM_EDGE))
						&& !(runner.position.x < (platform.position.x - platform.width / 2))) {
					onThePlatform = true;
					runner.position.y = GlobalSetting.RUNNER_FOOT_OFFSET + (0.390625f + platform.position.y);
					break;
				}
				// In the running or scrolling state only the standing test applies, and the
				// landing test below is skipped for this platform.
				continue;
			}
			//下落
			if (!runner.isFalling) {
				// Any other non-falling state skips every platform, so the fall check after the
				// loop sends the runner into a fall.
				continue;
			}
			boolean hitPlatform = false;
			float topY = platform.lastPosition.y + 1.5625f;
			float left = platform.position.x - platform.width / 2;
			float right = platform.position.x + platform.width / 2;

			if (runner.lastPosition.y > topY) {
				if (runner.position.y < topY) {
					if (runner.position.x > left) {
						if (runner.position.x < right) {
							hitPlatform = true;
						}
					}
				}
			}
			if (hitPlatform) {
				onThePlatform = true;
				// On landing, y snaps to the same height formula that the standing test checks.
				// The platform gets cushion(), and with a 30% chance the runner is told to scroll
				// after landing.
				runner.position.y = GlobalSetting.RUNNER_FOOT_OFFSET + (0.390625f + platform.position.y);
				platform.cushion();
				boolean scrollAfterHitThePlatform = false;
				if (rand.nextFloat() < 0.3) {
					scrollAfterHitThePlatform = true;
				}
				runner.hitPlatform(scrollAfterHitThePlatform);
				listener.hitPlatform();
				// Only the first platform crossed, in list order, is landed on.
				break;
			}
		}
		// A runner that is neither falling nor confirmed standing is made to fall. This covers
		// walking off an edge and any non-falling state other than running or scrolling.
		if (!onThePlatform && !runner.isFalling) {
			runner.fall();
		}
	}

	/**
	 * 平台宽度基数，随距离增加而减小
	 * @param level_index
	 * @return
	 */
	private int getPlatformWidthBase(float level_index) {
		// Base shrinks by 1 every 200 units of x: 10 at 0, 8 at 400, 1 from 1800 on. It stays at
		// least 1, since Random.nextInt requires a positive bound.
		int width = Math.max(1, 10 - (int) (level_index / 200f));
		return width;
	}

	/**
	 * 生成起始的平台和道具
	 */
	private void generateFirstPartItems() {
		// size is fixed at 10 and getPlatformWidthBase(0) is also 10. The first platform is
		// therefore 28.6875 wide with its centre at 14.34375, putting its left edge at x 0.
		int size = 10;
		float y = 1.425f;
		float position_x = 0;
		position_x = position_x + getPlatformWidth(getPlatformWidthBase(0)) / 2;
		//生成第一段平台
		generateLevel(position_x, y, size);
	}

	/**
	 * 生成长度为200的一段平台及其上的道具和障碍
	 * @param position_x
	 * @param y
	 * @param size
	 */
	private void generateLevel(float position_x, float y, int size) {
		float distance_new;
		float width_last;
		float right_last;
		float right;

		float startPosition = position_x;
		// Platforms are appended until the next centre would be 200 or more past the stretch
		// start. A stretch therefore always holds at least one platform.
		while ((position_x - startPosition) < 200) {
			Platform platform = new Platform(size, position_x, y, getPlatformWidth(size));
			listPlatform.add(platform);
			if (listPlatform.size() == 0) {
				right_last = 0f;
			} else {
				// platform_last is the platform just added, so right_last is its left edge. Birds,
				// bombs and items are spread from there to the next platform's left edge and can
				// hang over the gap.
				Platform platform_last = listPlatform.get(listPlatform.size() - 1);
				right_last = platform_last.position.x - platform_last.width / 2;
			}
			width_last = platform.width / 2;
			// The next size uses the width base at the current x, so platforms narrow further
			// along. At x 450 the base is 8, giving sizes 1 to 8.
			size = rand.nextInt(getPlatformWidthBase(position_x)) + 1;
			float width_new = getPlatformWidth(size);
			distance_new = GlobalSetting.MIN_JUMP_DISTANCE + GlobalSetting.MAX_JUMP_DISTANCE * rand.nextFloat();
			// The centre-to-centre step is half this width, plus the gap, plus half the next
			// width, so the space between the two edges equals distance_new.
			position_x = position_x + width_last +
					distance_new +
					width_new / 2;
			right = position_x - width_new / 2;
			y = GlobalSetting.PLATFORM_LOWEST + GlobalSetting.WORLD_HEIGHT * (0.3f * rand.nextFloat());
			// Spawn heights are measured from this level, 0.390625 above the platform's y.
			float y_platform = 0.390625f + platform.position.y;
			BlockSnake snake = null;
			BlockBird bird = null;
			BlockBomb bomb = null;
			ItemSpring spring = null;
			ItemBattery battery = null;
			ItemMushroom mushroom = null;
			ItemGold gold = null;
			ItemBambooShoots bambooshoots = null;

			// A roll spawns when rand.nextFloat() exceeds the ratio, so a ratio r gives a 1 - r
			// chance (0.7 gives 30%). Only snakes sit within the platform's own x range at ground
			// height. The others get a random height from their lower bound up to 7.
			if (rand.nextFloat() > GlobalSetting.GENERATE_RATIO_BLOCK_SNAKE) {
				snake = new BlockSnake(nextFloat(platform.position.x - platform.width /
								2,
						platform.position.x + platform.width / 2),
						(BlockSnake.HIT_OBJECT_GROUND_HEIGHT / 2) + y_platform);
				listBlockSnake.add(snake);
			}
			if (rand.nextFloat() > GlobalSetting.GENERATE_RATIO_BLOCK_BIRD) {
				// Birds use the snake's ground height to set their lower bound.
				bird = new BlockBird(nextFloat(right_last, right),
						nextFloat((BlockSnake.HIT_OBJECT_GROUND_HEIGHT / 2) + y_platform, 7));
				listBlockBird.add(bird);
			}
			if (rand.nextFloat() > GlobalSetting.GENERATE_RATIO_BLOCK_BOMB) {
				bomb = new BlockBomb(nextFloat(right_last, right),
						nextFloat(BlockBomb.BOMB_HEIGHT / 2 + y_platform, 7));
				listBlockBomb.add(bomb);
			}
			if (rand.nextFloat() > GlobalSetting.GENERATE_RATIO_ITEM_SPRING) {
				float x = nextFloat(right_last, right);
				float y2 = nextFloat(0.4875f + y_platform, 7);
				spring = new ItemSpring(x, y2);
				listSpring.add(spring);
			}
			if (rand.nextFloat() > GlobalSetting.GENERATE_RATIO_ITEM_BATTERY) {
				battery = new ItemBattery(nextFloat(right_last, right),
						nextFloat(0.4875f + y_platform, 7));
				listBattery.add(battery);
			}
			if (rand.nextFloat() > GlobalSetting.GENERATE_RATIO_ITEM_MUSHROOM) {
				mushroom = new ItemMushroom(nextFloat(right_last, right), nextFloat((ItemMushroom.MUSHROOM_HEIGHT / 2) + y_platform, 7));
				listMushroom.add(mushroom);
			}
			// Four independent gold rolls and two bamboo-shoot rolls allow several of each around
			// one platform.
			if (rand.nextFloat() > GlobalSetting.GENERATE_RATIO_ITEM_GOLD_1) {
				gold = new ItemGold(nextFloat(right_last, right),
						nextFloat(ItemGold.GOLD_HEIGHT + y_platform, 7));
				listGold.add(gold);
			}
			if (rand.nextFloat() > GlobalSetting.GENERATE_RATIO_ITEM_GOLD_2) {
				gold = new ItemGold(nextFloat(right_last, right),
						nextFloat(ItemGold.GOLD_HEIGHT + y_platform, 7));
				listGold.add(gold);
			}
			if (rand.nextFloat() > GlobalSetting.GENERATE_RATIO_ITEM_GOLD_3) {
				gold = new ItemGold(nextFloat(right_last, right),
						nextFloat(ItemGold.GOLD_HEIGHT + y_platform, 7));
				listGold.add(gold);
			}
			if (rand.nextFloat() > GlobalSetting.GENERATE_RATIO_ITEM_GOLD_4) {
				gold = new ItemGold(nextFloat(right_last, right),
						nextFloat(ItemGold.GOLD_HEIGHT + y_platform, 7));
				listGold.add(gold);
			}
			if (rand.nextFloat() > GlobalSetting.GENERATE_RATIO_ITEM_BAMBOOSHOOTS_1) {
				bambooshoots = new ItemBambooShoots(nextFloat(right_last, right),
						nextFloat(ItemBambooShoots.BambooShoots_HEIGHT + y_platform, 7));
				listBambooShoots.add(bambooshoots);
			}
			if (rand.nextFloat() > GlobalSetting.GENERATE_RATIO_ITEM_BAMBOOSHOOTS_2) {
				bambooshoots = new ItemBambooShoots(nextFloat(right_last, right),
						nextFloat(ItemBambooShoots.BambooShoots_HEIGHT + y_platform, 7));
				listBambooShoots.add(bambooshoots);
			}
		}
	}

	/**
	 * Size n maps to 2.8125 n + 0.5625 units, so size 1 gives 3.375 and size 10 gives 28.6875.
	 */
	private float getPlatformWidth(int width) {
		return (2.8125f * (width)) + 0.5625f;
	}

	/**
	 * Solves projectile flight. The time to cover the horizontal gap is s_x = dx / vx, and the
	 * returned vy satisfies dy = vy s_x + GRAVITY_Y s_x² / 2. For s_x 1 and equal heights it
	 * returns -GRAVITY_Y / 2.
	 */
	private float getVelocityY(GameObject runner, GameObject target, float vx) {
		float s_x = (target.position.x - runner.position.x) / vx;
		return (target.position.y - runner.position.y -
				(GlobalSetting.GRAVITY_Y * s_x * s_x) / 2) / s_x;
	}

	/**
	 * Returns a uniform value from low up to but not including up when low < up.
	 */
	private float nextFloat(float low, float up) {
		return (((up - low) * rand.nextFloat()) + low);
	}

	/**
	 * Callbacks from World: hit() for each collected item and hitPlatform() for each landing, both
	 * fired during update.
	 */
	public interface WorldListener {

		public void hit();

		public void hitPlatform();

	}
}
