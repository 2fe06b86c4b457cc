/*
 * Models the player's character as a state machine over RUN, SCROLL, JUMP, DOUBLE_JUMP, FLY and
 * HIT, with timed high-jump, fast-run and block-lockout effects. The hit methods react to
 * collisions, jump() reacts to input, and update() advances one frame, integrating gravity and
 * velocity into position and bounds. Gravity is the static World.gravity, so the methods here that
 * set it affect every reader of it. Pickups and shields go through the static Settings counters.
 * Energy is held between 0 and 100 and pays for flight.
 */
package cc.appcloud.pandakufewfewdwwffwfw;

import android.util.Log;

import com.badlogic.androidgames.framework.DynamicGameObject;
import com.badlogic.androidgames.framework.math.Vector2;

/**
 * video game 里由玩家控制的主人公，玩家通过键盘或触屏控制他的移动 在runner向右运动过程中，与背景发生碰撞的物体
 * 
 */
public class Runner extends DynamicGameObject {
	/**
	 * 定义runner的宽和高
	 */
	public static final float RUNNER_WIDTH = 1.48125f;
	public static final float RUNNER_HEIGHT = 1.74375f;
	/**
	 * runner跑动的速度，单位是m/s，此处是定义水平的速度
	 */
	public static final float RUNNER_RUN_VELOCITY = 9.0f;
	
	/**
	 * Upward speed set by jump(); a high jump multiplies it by 1.3, giving 18.2.
	 */
	public static final float RUNNER_JUMP_VELOCITY = 14.0f;
	/**
	 * 飞行时垂直方向上向上的加速度
	 */
	public static final int RUNNER_FLY_ACCELERATION_Y = 12;
	/**
	 * 作为runner对象的一个状态，在此状态下runner正在向跳起
	 */
	public static final int RUNNER_STATE_JUMP = 0;
	/**
	 * 作为runner对象的一个状态，在此状态下runner正在受到伤害
	 */
	public static final int RUNNER_STATE_HIT = 1;
	/**
	 * 作为runner对象的一个状态，在此状态下runner正在二次起跳
	 */
	public static final int RUNNER_STATE_DOUBLE_JUMP = 2;
	/**
	 * 作为runner对象的一个状态，在此状态下runner正在飞行
	 */
	public static final int RUNNER_STATE_FLY = 3;
	/**
	 * 作为runner对象的一个状态，在此状态下runner执行的一个向前滚动的状态
	 */
	public static final int RUNNER_STATE_SCROLL = 4;
	/**
	 * 作为runner对象的一个状态，在此状态下runner正在跑动
	 */
	public static final int RUNNER_STATE_RUN = 5;
	/**
	 * 作为runner对象的一个状态，在此状态下runner从platform上滚下去了
	 */
	public static final int RUNNER_STATE_FALL_FROM_PLATFORM = 6;
	
	/**
	 * 判断runner是否正在向下落的属性
	 */
	boolean isFalling;
	/**
	 * 判断runner是否从地面起跳
	 */
	boolean jumpFromGround;
	/**
	 * 判断runner是否在飞行的时候用体力
	 */
	boolean flyingUsingEnergy;
	/**
	 * 记录runner当前状态持续的时间
	 */
	float stateTime;
	/**
	 * 记录runner lastPositoin的向量值
	 */
	Vector2 lastPosition;
	/**
	 * 记录起跳时位置的向量的值
	 */
	Vector2 jumpPosition;
	/**
	 * 定义runner对象体力值的属性，范围是：0～100
	 */
	float energy;
	/**
	 * 判断runner是否碰到block对象
	 */
	boolean hitBlock;
	/**
	 * 记录runner碰到 block的时间差
	 */
	float hitBlockStateTime;
	
	/**
	 * 高跳状态持续时间为5s
	 */
	public static final float RUNNER_HIGH_JUMP_TIME = 5;
	/**
	 * Set by hitSpring. While true and not falling, a jump from RUN or SCROLL uses 1.3 times the
	 * jump velocity; update clears it after RUNNER_HIGH_JUMP_TIME seconds.
	 */
	boolean isHighJumping;
	float highJumpStateTime;
	
	/**
	 * runner对象的状态判断，是否能够高速跑
	 */
	boolean isFastRunning;
	/**
	 * Seconds a hitBattery boost lasts before update restores velocity.x to RUNNER_RUN_VELOCITY.
	 */
	public static final float RUNNER_FAST_RUN_TIME = 10;
	float fastRunStateTime;
	
	/**
	 * Seconds after hitBlockObject during which jump() is ignored and further block hits cost no
	 * energy.
	 */
	public static final float RUNNER_HIT_BLOCK_TIME = 0.4f;
	/**
	 * Seconds the SCROLL state lasts before update switches back to RUN.
	 */
	public static final float RUNNER_SCROLL_TIME = 0.6f;
	int state;

	/**
	 * Runner对象的构建函数
	 * @param x Runner对象的横坐标
	 * @param y Runner对象的纵坐标
	 */
	public Runner(float x, float y) {
		super(x, y, RUNNER_WIDTH, RUNNER_HEIGHT);
		lastPosition = new Vector2(x, y);
		energy = 100;
		state = RUNNER_STATE_RUN;
		stateTime = 0;
		isFalling = false;
		isHighJumping = false;
		isFastRunning = false;
		jumpFromGround = false;
		// Starts moving right at constant speed with no vertical motion; update applies no gravity
		// while in RUN and not falling.
		velocity.set(RUNNER_RUN_VELOCITY, 0);
	}

	/**
	 * 给体力添加或减少数值
	 * @param energyNum 添加或减少的数值
	 */
	public void addEnergy(float energyNum){
		// Clamps to 0..100, so 80 + 50 gives 100 and 30 - 50 gives 0.
		energy += energyNum;
		if(energy>=100){
			energy = 100;
		}
	    if(energy<0){
	    	energy = 0;
	    }
	}
	/**
	 * 每秒增加5个单位体力值
	 * @param deltaTime 经过的时间
	 */
	public void addEnergyByTime(float deltaTime) {
		// The increase is proportional to elapsed time and capped at 100.
		energy +=GlobalSetting.FLY_ENERGY_ADDED_BY_TIME*deltaTime;
		if(energy>=100){
			energy = 100;
		}
	}


	/**
	 * 设置runner正在向下落，即开始下落
	 */
	public void fall() {
		isFalling = true;
	}
	/**
	 * 当runner踩到电池的时候，速度提升，同时持续10s的速度，在指定时间内设置速度为原来的1.5倍
	 */
	public void hitBattery() {
		// Calling again while boosted restarts the timer. Speed becomes 9 * 1.5 = 13.5 until
		// update resets it.
		isFastRunning = true;
		fastRunStateTime = 0f;
		velocity.x=RUNNER_RUN_VELOCITY*1.5f;
	}
	/**
	 * 当runner撞到block的时候，减少体力
	 */
	public void hitBlockObject() {
		// The hitBlock flag makes repeated contacts within RUNNER_HIT_BLOCK_TIME cost energy only
		// once.
		if(!hitBlock){
			addEnergy(-50);
			hitBlock = true;
			hitBlockStateTime=0f;
		}
	}

	/**
	 * 当runner撞到bomb的时候，判断是否还有shield
	 * <p>设置速度为0,恢复重力加速度
	 * <p>同时设置state，stateTime,isFalling
	 */
	public void hitBomb() {
		// A shield absorbs the bomb entirely. Only without one does the runner stop, enter HIT and
		// get falling gravity back.
		if (Settings.shield >0){
			Settings.shield--;
		}else{
			velocity.set(0, 0);
			World.gravity.y = GlobalSetting.GRAVITY_Y_FALLING;
			state = RUNNER_STATE_HIT;
			stateTime = 0;
			isFalling = false;
			
		}
	}

	/**
	 * 当runner撞到mushroom的时候，为体力加分
	 */
	public void hitMushroom() {
		addEnergy(50);
	}

	/**
	 * 当runner撞到platform的时候，
	 */
	public void hitPlatform(boolean scrollAfterHitThePlatform) {
		// Landing ends any flight by restoring falling gravity. Clearing isFalling stops update
		// from applying gravity in RUN or SCROLL.
		velocity.y = 0;
		if(scrollAfterHitThePlatform){
			state = RUNNER_STATE_SCROLL;
		}else{
			state = RUNNER_STATE_RUN;
		}
		World.gravity.y = GlobalSetting.GRAVITY_Y_FALLING;
		isFalling = false;
		stateTime = 0;
	}
	/**
	 * 当runner撞到BambooShoots的时候，为分数加分
	 */
	public void hitBambooShoots() {
		Settings.bambooShoots++;
	}
	
	/**
	 * 当runner撞到gold的时候，为分数加分
	 */
	public void hitGold() {
		Settings.gold++;
	}

	/**
	 * 当runner撞到Spring的时候，开始高跳
	 */
	public void hitSpring(){
		isHighJumping = true;
		highJumpStateTime = 0f;
	}
	
	/**
	 * 根据runner的state来判断如何启动不同的状态
	 */
	public void jump() {
		// Ignored during the block lockout. Otherwise each press moves RUN or SCROLL to JUMP, JUMP
		// to DOUBLE_JUMP and DOUBLE_JUMP to FLY, and in FLY it re-applies upward acceleration.
		if (!hitBlock){
			if (state == RUNNER_STATE_RUN||state == RUNNER_STATE_SCROLL) {
				if(isHighJumping&&!isFalling){
					velocity.y = RUNNER_JUMP_VELOCITY*1.3f;
				}else{
					velocity.y = RUNNER_JUMP_VELOCITY;
				}
				// Records whether this jump began while standing rather than while already falling
				// in RUN or SCROLL.
				if(!isFalling){
					jumpFromGround = true;
				}else{
					jumpFromGround = false;
				}
				state = RUNNER_STATE_JUMP;
				Assets.playSound(Assets.soundJumpFromPlatform);
				// The takeoff point is stored relative to the feet using RUNNER_FOOT_OFFSET.
				jumpPosition =new Vector2(position.x,position.y-GlobalSetting.RUNNER_FOOT_OFFSET+0.225f);
			} else if (state == RUNNER_STATE_JUMP) {
				velocity.y = RUNNER_JUMP_VELOCITY;
				state = RUNNER_STATE_DOUBLE_JUMP;
				Assets.playSound(Assets.soundJumpFromPlatform);
				flyingUsingEnergy = true;
			} else if (state == RUNNER_STATE_DOUBLE_JUMP) {
				// Flight works by replacing gravity with an upward acceleration of 12 rather than
				// by setting velocity.
				World.gravity.y = RUNNER_FLY_ACCELERATION_Y;
				state = RUNNER_STATE_FLY;
				Assets.playSound(Assets.soundFly);
				flyingUsingEnergy = true;
			} else if (state == RUNNER_STATE_FLY) {
				World.gravity.y = RUNNER_FLY_ACCELERATION_Y;
				Assets.playSound(Assets.soundFly);
				flyingUsingEnergy = true;
			}
			stateTime = 0;
		}
	}
	/**
	 * Restores falling gravity and stops the energy drain; the state stays FLY.
	 */
	public void stopFlying(){
		World.gravity.y = GlobalSetting.GRAVITY_Y_FALLING;
		flyingUsingEnergy = false;
	}
	public void update(float deltaTime) {
		// Gravity applies whenever the runner is not standing: in any state other than RUN or
		// SCROLL, or in RUN or SCROLL while isFalling.
		if ((state != Runner.RUNNER_STATE_RUN&&state != RUNNER_STATE_SCROLL)||((state == Runner.RUNNER_STATE_RUN||state == RUNNER_STATE_SCROLL )&& isFalling)) {
			velocity.add(World.gravity.x * deltaTime, World.gravity.y
					* deltaTime);
			Log.i("Runner.update", "volocity.y=["+velocity.y+"]");
		}
		//设置lastPosition
		lastPosition.set(position);

		//根据velocity来更新位置向量的x,y坐标
		position.add(velocity.x * deltaTime, velocity.y * deltaTime);
		
		// bounds is centred on position, so its lower-left corner is half the width and half the
		// height back.
		bounds.lowerLeft.set(position).sub(bounds.width / 2,
				bounds.height / 2);
		
		// 根据velocity来判断runner是否下落
		if (velocity.y < 0 && state != RUNNER_STATE_HIT) {
			// Outside HIT, any downward velocity marks falling. In HIT, a velocity of 0 or more
			// clears it, as happens right after hitBomb zeroes velocity.
			isFalling = true;
		}
		if (velocity.y >= 0 && state == RUNNER_STATE_HIT) {
			isFalling = false;
		}
		
		//如果飞行期间使用了体力，则体力减少
		if(state == RUNNER_STATE_FLY&&flyingUsingEnergy){
			addEnergy(GlobalSetting.FLY_ENERGY_CONSUME_RATIO*deltaTime);
			//如果体力<=0，则停止飞行，恢复重力加速度
			//如果有奶瓶，用之
			if(energy<=0){
				// When energy reaches 0, one milk bottle is spent to refill by
				// FLY_ENERGY_ADDED_BY_MILK; with none left, flight stops and falling gravity
				// returns.
				if(Settings.milk<=0){
					stopFlying();
				}else{
					//使用一瓶
					Settings.milk--;
					addEnergy(GlobalSetting.FLY_ENERGY_ADDED_BY_MILK);
				}
			}
		}
		// Energy regenerates only while running on the ground, not during SCROLL.
		if((state == RUNNER_STATE_RUN)&&!isFalling){
			//跑动时每秒增加5个单位的体力
			addEnergyByTime(deltaTime);
		}
		
		//增加状态持续时间
		stateTime += deltaTime;
		
		//更新RUNNER_STATE_SCROLL状态持续时间来停止滚动状态
		if(state == Runner.RUNNER_STATE_SCROLL &&stateTime>RUNNER_SCROLL_TIME){
			state = RUNNER_STATE_RUN;
		}
		
		//更新高跳状态持续时间来停止高跳状态
		if(isHighJumping){
			highJumpStateTime  +=deltaTime;
			if(highJumpStateTime>RUNNER_HIGH_JUMP_TIME){
				isHighJumping = false;
			}
		}
		
		//更新高速跑状态持续时间来停止高速跑状态
		if(isFastRunning ){
			fastRunStateTime  +=deltaTime;
			if(fastRunStateTime>RUNNER_FAST_RUN_TIME){
				isFastRunning = false;
				velocity.x = RUNNER_RUN_VELOCITY;
			}
		}
		
		//更新撞到block状态的持续时间
		if(hitBlock){
			// Ending the lockout lets jump() work again and lets the next block hit cost energy.
			hitBlockStateTime +=deltaTime;
			if(hitBlockStateTime>RUNNER_HIT_BLOCK_TIME){
				hitBlock = false;
			}
		}
	}
}
