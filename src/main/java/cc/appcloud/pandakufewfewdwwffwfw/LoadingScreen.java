package cc.appcloud.pandakufewfewdwwffwfw;

import com.badlogic.androidgames.framework.Game;
import com.badlogic.androidgames.framework.Screen;

/**
 * The start screen: loads the menu assets once and the saved settings, then hands over to the
 * GameScreen, which opens on READY.
 */
public class LoadingScreen extends Screen {

	public LoadingScreen(Game game) {
		super(game);
		this.screenType = LOADING;
	}

	@Override
	public void update(float deltaTime) {
		if (!Assets.assetsMenuLoaded) {
			Assets.loadMenuAssets(game.getGraphics(), game.getAudio());
			Assets.assetsMenuLoaded = true;
		}
		Settings.load(game.getFileIO());
		game.setScreen(new GameScreen(game));
	}

	@Override
	public void present(float deltaTime) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
}
