import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * MIDlet entry point: shows a splash screen while assets load, then hands control to the level
 * menu.
 */
public class BecherGame extends MIDlet {
  Display display;
  SplashCanvas startScreen;
  BecherCanvas gameCanvas;
  MenuController levelController;

  protected final void startApp() throws MIDletStateChangeException {
    display = Display.getDisplay( this );
    startScreen = new SplashCanvas();
    display.setCurrent( startScreen );
    startScreen.loadSplashImages();
    gameCanvas = new BecherCanvas();
    gameCanvas.loadAssets( this );
    // The splash timer runs only after the game canvas has loaded its assets, so the splash stays
    // up for the whole load.
    startScreen.runSplashTimer();
    // The splash canvas is dropped once its timer returns; only gameCanvas and levelController
    // stay referenced.
    startScreen = null;
    levelController = new MenuController( this );
    levelController.handleKey( 0 );
  }

  protected final void pauseApp() {
  }

  protected final void destroyApp( boolean unconditional ) throws MIDletStateChangeException {
    notifyDestroyed();
  }


  public final void showGameCanvas() {
    gameCanvas.startGame();
    display.setCurrent( gameCanvas);
  }

  /**
   * The game thread is stopped before the menu controller takes over, so the two never run at
   * once.
   */
  public final void startLevel( int level ) {
    gameCanvas.stopThread();
    levelController.handleKey( level );
  }

}
