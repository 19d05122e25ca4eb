/*
 * Static resource paths for the images used by the game screen, menus and sprites, plus a few
 * tuning numbers: player frame size, base and start speed, initial bonus and the running frame
 * delay. GameScreen returns speed to baseSpeed after turbo and after timed gifts, and switches to
 * runFrameDelay once distance first lands between 21 and 39.
 */
package unnamed;

public class Resources
{
  public static String islandImage1 = "/flying_Island1.png";
  public static String islandImage2 = "/flying_Island2.png";
  public static String islandImage3 = "/flying_Island3.png";
  
  /**
   * Loaded into islandImages[4] by GameScreen.
   */
  public static String islandImage7 = "/flying_Island7.png";
  public static String islandImage5 = "/flying_Island5.png";
  public static String islandImage6 = "/flying_Island6.png";
  
  public static String islandBg1 = "/flying_Island_bg1.png";
  public static String islandBg2 = "/flying_Island_bg2.png";
  public static String islandBg3 = "/flying_Island_bg3.png";
  
  public static String levelBackground = "/level1_bg.jpg";
  
  public static String[] playButtonImages = { "/menu_play.png", "/menu_play_g.png" };
  public static String[] soundButtonImages = { "/menu_sound.png", "/menu_sound_g.png" };
  public static String[] scoreButtonImages = { "/menu_score.png", "/menu_score_g.png" };
  public static String[] infoButtonImages = { "/menu_info.png", "/menu_info_g.png" };
  public static String[] aboutButtonImages = { "/menu_about.png", "/menu_about_g.png" };
  public static String[] exitButtonImages = { "/menu_exit.png", "/menu_exit_g.png" };
  
  public static String menuBackground = "/menu_bg.jpg";
  public static String soundBackground = "/sound_bg.jpg";
  public static String infoBackground = "/info_bg.jpg";
  public static String scoreBackground = "/score_bg.jpg";
  
  public static String backButtonImage = "/backButton.png";
  public static String jumpButtonImage = "/jumpButton.png";
  public static String giftBoxImage = "/gift_box.png";
  public static String playerWalkImage = "/player_walk.png";
  public static String playerFasterImage = "/player_faster.png";
  
  /**
   * Frame size that PlayerSprite uses to slice playerWalkImage into frames.
   */
  public static int playerFrameHeight = 65;
  public static int playerFrameWidth =55;
  
  public static char arrowChar =  '>';
  
  /**
   * PlayerSprite crops index 0 into a 2-pixel-wide left strip and index 1 into a 2-pixel-tall
   * bottom strip.
   */
  public static String[] edgeImages = { "/mytransparent.png", "/mytransparent_h.png" };
  public static String levelCompleteImage = "/level_complete.jpg";
  
  public static String tryAgainBackground = "/tryagain_bg.jpg";
  public static String okButtonImage = "/ok.png";
  public static String cancelButtonImage = "/cancelButton.png";
  
  public static String turboButtonImage = "/turboButton.png";
  public static int baseSpeed = 7;
  public static int startSpeed = 7;
  public static int initialBonus = 0;

  /**
   * Milliseconds between GameScreen frames while running; the first frames use 500 ms.
   */
  public static int runFrameDelay = 80;

}
