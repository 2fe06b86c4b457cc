/*
 * Holds the game's persistent counters and options as static fields shared across the program. It
 * reads and writes them as a six-line text file named .pk through the framework's FileIO. load and
 * save must keep the same line order: sound flag, shield, bamboo shoots, milk, gold, farthest
 * distance.
 */
package cc.appcloud.pandakufewfewdwwffwfw;

import com.badlogic.androidgames.framework.FileIO;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class Settings {
	public static final float ZOOM = 53.3333f;
	/**
	 * 与背景Background边界的距离
	 */
	public static float distanceOutOfBorder = 0;
	/**
	 * 跑动的最远的距离
	 */
	public static int farthestDistance = 0;
	/**
	 * 奶瓶个数
	 */
	public static int milk = 1;
	/**
	 * 金币个数
	 */
	public static int gold = 0;
	/**
	 * 竹笋个数
	 */
	public static int bambooShoots = 0;
	/**
	 * 盾牌个数
	 */
	public static int shield = 1;
	/**
	 * 声音设置属性，默认为开启属性
	 */
	public static boolean soundEnabled = true;

	/**
	 * 添加相应数量的金币
	 * @param pointTotal 添加的数值
	 */
	public static void addGold(int pointTotal) {
		gold += pointTotal;
	}

	/**
	 * 读取存储文件里面的存储记录，加载到程序里
	 * 
	 * @param files {@link FileIO}的实例对象
	 */
	public static void load(FileIO files) {
		BufferedReader in = null;
		// Any failure, such as a missing file or a malformed line, is printed and swallowed.
		// Fields read before the failure keep their new values and the rest keep their current
		// ones, for example milk 1 and shield 1 on a first run.
		try {
			in = new BufferedReader(new InputStreamReader(
					files.readFile(".pk")));
			soundEnabled = Boolean.parseBoolean(in.readLine());
			shield = Integer.parseInt(in.readLine());
			bambooShoots = Integer.parseInt(in.readLine());
			milk = Integer.parseInt(in.readLine());
			gold = Integer.parseInt(in.readLine());
			farthestDistance = Integer.parseInt(in.readLine());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}

	/**
	 * 将游戏中存储的变量值存储到文件中去
	 * 
	 * @param files
	 *            {@link FileIO} 的实例对象
	 */
	public static void save(FileIO files) {
		BufferedWriter out = null;
		// Each value goes on its own line in the order load reads them. Errors are only printed,
		// so the caller is not told when a save fails.
		try {
			out = new BufferedWriter(new OutputStreamWriter(
					files.writeFile(".pk")));
			out.write(Boolean.toString(soundEnabled));
			out.write("\n");
			out.write(Integer.toString(shield));
			out.write("\n");
			out.write(Integer.toString(bambooShoots));
			out.write("\n");
			out.write(Integer.toString(milk));
			out.write("\n");
			out.write(Integer.toString(gold));
			out.write("\n");
			out.write(Integer.toString(farthestDistance));
			out.write("\n");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// Closing flushes the buffered writer; without it the written lines may never
				// reach the file.
				if (out != null)
					out.close();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}

	/**
	 * 设置跑动的最远的距离
	 * @param distance 距离的数值
	 */
	public static void setFarthestDistance(int distance) {
		// Keeps the maximum: reporting 120 after 150 leaves 150.
		if (farthestDistance < distance) {
			farthestDistance = distance;
		}
	}

	/**
	 * 开启/关闭声音
	 */
	public static void toggleSound() {
		// The confirmation sound plays only when sound is being turned on.
		if (!soundEnabled) {
			soundEnabled = true;
			Assets.playSound(Assets.soundMusicOn);
		} else {
			soundEnabled = false;
		}
	}

}
