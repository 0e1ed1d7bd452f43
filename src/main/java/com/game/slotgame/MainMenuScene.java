/*
 * Builds the main menu layer: a scaled background, buy and settings buttons, and a row of three
 * realm buttons enabled according to the unlocked country count in GlobalVariables. Choosing the
 * first realm fades to the gameplay scene. The layout is designed for a 960x640 screen and scaled
 * on each axis to the real display size. A sound is started through a MediaPlayer at the end of
 * construction.
 */
package com.game.slotgame;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemFont;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

/**
 *
 * MainMenuScene: This Scene builds the main menu screen.
 *
 **/

public class MainMenuScene extends CCColorLayer {

	/**
	 * Wraps a white, fully opaque menu layer in a new scene for the director to run or replace
	 * into.
	 */
	public static CCScene scene() {

		CCScene scene = CCScene.node();

		CCColorLayer layer = new MainMenuScene(ccColor4B.ccc4(255, 255, 255, 255));

		scene.addChild(layer);

		return scene;

	}

	protected MainMenuScene(ccColor4B color) {

		super(color);
		CGSize winSize = CCDirector.sharedDirector().displaySize();
		
		Log.d("WinSize", winSize.width+" "+winSize.height);
		
		// Scale factors against the 960x640 design size; on a 1920x1080 display x_scale is 2.0 and
		// y_scale is 1.6875, so the sprites stretch to fill the screen.
		float x_scale = (winSize.width/960);
		float y_scale = (winSize.height/640);
		
		CCSprite bgImage = CCSprite.sprite("graphics/game_bg.png");
		bgImage.setScaleX(x_scale);
		bgImage.setScaleY(y_scale);

		bgImage.setPosition(CGPoint.ccp(winSize.width/2,
				winSize.height / 2 ));
		addChild(bgImage);
		
		//Buy button
		
		CCMenuItemFont.setFontName("Helvetica-Bold");
		// Font size follows the horizontal scale; for example, 25 becomes 50 at an x_scale of 2.0.
		CCMenuItemFont.setFontSize((int) (25 * x_scale));

		CCSprite buyBtnNormal = CCSprite
				.sprite("graphics/buyBtn.png");

		CCSprite buyBtnPressed = CCSprite
				.sprite("graphics/buyBtn.png");

		// The same image is used for the normal and pressed sprites, so the button shows no
		// pressed state. cocos2d calls the handler by its selector name when the button is tapped.
		CCMenuItemSprite buyBtn = CCMenuItemSprite.item(
				buyBtnNormal, buyBtnPressed, this, "onBack");
		
		buyBtn.setScaleX(x_scale);
		buyBtn.setScaleY(y_scale);

		CCMenu buyMenu = CCMenu.menu(buyBtn);
		buyMenu.alignItemsHorizontally(0);

		// Positions are fractions of the screen size, so the buttons stay in the top bar at any
		// resolution.
		buyMenu.setPosition(CGPoint.ccp(winSize.width*0.31f,
				winSize.height*0.952f));

		addChild(buyMenu);
		
		//Setting
		
		CCSprite settingBtnNormal = CCSprite
				.sprite("graphics/settingBtn.png");

		CCSprite settingBtnPressed = CCSprite
				.sprite("graphics/settingBtn.png");

		CCMenuItemSprite settingBtn = CCMenuItemSprite.item(
				settingBtnNormal, settingBtnPressed, this, "onBack");
		
		settingBtn.setScaleX(x_scale);
		settingBtn.setScaleY(y_scale);

		CCMenu settingMenu = CCMenu.menu(settingBtn);
		settingMenu.alignItemsHorizontally(0);

		settingMenu.setPosition(CGPoint.ccp(winSize.width*0.95f,
				winSize.height*0.952f));

		addChild(settingMenu);
		
		CCMenuItem greek = CCMenuItemImage.item("graphics/greekBtn.png", "graphics/greekBtnDown.png", this, "onGreek");
		CCMenuItem rome;
		
		// Rome needs a count above 1 and Egyptian above 2. With countryNum 2, Rome is enabled,
		// while Egyptian shows its down image for both states and ignores taps.
		int countryNum = GlobalVariables.getInstance().getcCountry();
		
		if (countryNum>1)
		{
			
			rome = CCMenuItemImage.item("graphics/romeBtn.png", "graphics/romeBtnDown.png", this, "onRome");
			rome.setIsEnabled(true);
			
		}
		else
		{
			rome = CCMenuItemImage.item("graphics/romeBtnDown.png", "graphics/romeBtnDown.png", this, "onRome");
			rome.setIsEnabled(false);
			
		}
		
		CCMenuItem egyptian;
		
		if (countryNum>2)
		{
			
			egyptian = CCMenuItemImage.item("graphics/egyptianBtn.png", "graphics/egyptianBtnDown.png", this, "onEgyptian");
			egyptian.setIsEnabled(true);
			
		}
		else
		{
			
			egyptian = CCMenuItemImage.item("graphics/egyptianBtnDown.png", "graphics/egyptianBtnDown.png", this, "onEgyptian");
			egyptian.setIsEnabled(false);
		}
		
		CCMenuItem games = CCMenuItemFont.item("Games", this, "onGames");
		CCMenuItem moreGames = CCMenuItemFont.item("More Games", this, "onMoreGames");
		
		// Tags 1 to 3 number the realms in order, and the menu itself gets tag 10.
		greek.setTag(1);
		rome.setTag(2);
		egyptian.setTag(3);
		
	    CCMenu menu = CCMenu.menu(greek, rome, egyptian );
	    menu.setTag(10);
	    // The realm row uses a fixed 60-point gap, unscaled, unlike the 80 * x_scale gap of the
	    // games row.
	    menu.alignItemsHorizontally(60);
	    
	    menu.setPosition(CGPoint.ccp(winSize.width/2, winSize.height/2));
	    addChild(menu);
	    
	    //Games & More Games
	    
	    	    
	    CCMenu gamesMenu = CCMenu.menu(games, moreGames);
	    gamesMenu.alignItemsHorizontally(80*x_scale);
	    
	    gamesMenu.setPosition(CGPoint.ccp(winSize.width/2, 50*y_scale));
	    
	    PlaySound ();
	}
	
	/**
	 * Fades over half a second into the gameplay scene.
	 */
	public void onGreek(Object sender)
	{
		
		CCScene scene = GamePlayScene.scene();

		CCDirector.sharedDirector().replaceScene(
				CCFadeTransition.transition(0.5f, scene));
		
	}
	
	public void onRome(Object sender)
	{
		
		
		
	}
	
	public void onEgyptian(Object sender)
	{
		
		
		
	}
	
	public void onGames(Object sender)
	{
				
	}
	
	public void onMoreGames(Object sender)
	{
		
	}
	
	/**
	 * Plays a sound from the app assets through a new MediaPlayer, which releases itself in its
	 * completion listener. Any exception while opening or preparing is caught and ignored, so no
	 * sound plays but the menu is still built.
	 */
	public void PlaySound () {
		try {
	        MediaPlayer mp = new MediaPlayer();
	        mp.setVolume(100, 100);
	        AssetFileDescriptor descriptor = CCDirector.sharedDirector().getActivity().getAssets().openFd("");
	        mp.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
	        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
	            @Override
	            public void onPrepared(MediaPlayer mp) {
	              mp.start();
	            }
	        });
	        mp.prepare();
	        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
	            @Override
	            public void onCompletion(MediaPlayer mp) {
	              Log.d("Sound", "Played");
	              mp.release();
	            };
	          });
	  
	      } catch (Exception e) {
	      }
		}

}
