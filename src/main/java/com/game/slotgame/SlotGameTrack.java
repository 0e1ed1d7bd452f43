/*
 * Runs the slot reels. A grid of randomly chosen Reel sprites scrolls down after a drag of more
 * than 100 pixels, wraps around with fresh random symbols, and stops column by column.
 * updateMoveStart schedules one scroll callback per column and queues delayed unscroll callbacks.
 * Each unscroll snaps its column to fixed row heights and copies the visible symbols into
 * GlobalVariables.ReelsArray. The last one scores the lines through SlotGameEngine, reports the
 * win to the layer tagged 100 and sets m_drawFlag, after which draw outlines the winning reels.
 * The static isReeling flag blocks a new spin until column 4 has stopped.
 */
package com.game.slotgame;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCDrawingPrimitives;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class SlotGameTrack  extends CCLayer {
    private int column = 0;
    private int row = 0;
    /**
     * Base period for the scroll timers. putMove divides it by 80, giving a tick every 0.0125 s.
     */
    private float PLAYTIME = 1;
    private float offX = 0;
    private float offY = 0;
    private float posX = 0;
    private float posY = 0;

    /**
     * Fraction of the screen height each column falls per tick. At 0.12 and 80 ticks a second,
     * that is 9.6 screen heights a second.
     */
    private float[] reelTimes = {0.12f,0.12f,0.12f,0.12f,0.12f};
    /**
     * Seconds after a spin starts at which each column stops, left to right and 0.2 s apart.
     */
    private float[] delayTime = {1.0f,1.2f,1.4f,1.6f,1.8f};
    private float[] stopPosY = {0,0,0,0,0};

    private CGPoint touchBeganPos;
    private CGPoint touchMovePos;


    MediaPlayer mp1;

    private Reel tempReelArray[][] = new Reel[5][5];
    /**
     * Set when the last column stops and cleared when a spin starts, so winning reels are outlined
     * only while the reels stand still.
     */
    private boolean m_drawFlag=false;

    public SlotGameTrack(int nColumn,int nRow){
        //Initial Tracks
        this.column = nColumn;
        this.row = nRow;

        CGSize winSize = CCDirector.sharedDirector().displaySize();


        // With five rows, the top row sits at 0.98 of the height and the bottom at 0.98 - 4 ×
        // 0.219 = 0.104.
        this.offX = winSize.width * 0.16840f;
        this.offY = winSize.height * 0.21900f;

        setIsTouchEnabled(true);
        this.posX = winSize.width * 0.16524f;
        this.posY = winSize.height * 0.98f;


        // Tags are column*i+j, so with five columns the sprite at column 2, row 3 gets tag 13.
        // updateColumn and stopFixPos find sprites with the same formula.
        for(int i=0;i<column;i++)
            for(int j=0;j<row;j++){
                int nReelTag = column*i+j;
                double randomD = Math.random();
                // Scales the random value to 0..99 and folds it into a symbol number from 1 to 8.
                // For 0.57 this gives 57 % 8 + 1 = 2.
                int nReelNum = (int)(100.0f*randomD)%8 + 1;
                Reel reelObj = new Reel(nReelNum,i ,j ,
                        CGPoint.ccp(posX + offX*i,posY - offY*j));

                tempReelArray[i][j]=reelObj;

                stopPosY[j] = posY - offY*j;
                reelObj.reelSprite.setTag(nReelTag);
                addChild(reelObj.reelSprite);
            }

    }

    @Override
    public void registerWithTouchDispatcher() {
        // Registers at priority 0 without swallowing touches, so other handlers still receive
        // them.
        CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, 0, false);
    }

    @Override
    public boolean ccTouchesBegan(MotionEvent event) {
        touchBeganPos = CGPoint.ccp(event.getX(0), event.getY(0));

        return super.ccTouchesBegan(event);
    }

    @Override
    public boolean ccTouchesEnded(MotionEvent event) {

        return super.ccTouchesEnded(event);
    }

    /**
     * Static, so it is shared by every track instance. updateMoveStart sets it and unscroll4
     * clears it.
     */
    private static boolean isReeling = false;

    @Override
    public boolean ccTouchesMoved(MotionEvent event) {

        touchMovePos = CGPoint.ccp(event.getX(0), event.getY(0));
        float distance = CGPoint.ccpDistance(touchMovePos,touchBeganPos);

        if(distance > 100){
            if(isReeling)
                return super.ccTouchesMoved(event);
            // Moves the anchor to the current point, so the same drag must cover another 100
            // pixels before it can trigger again.
            touchBeganPos = touchMovePos;

            GamePlayScene gameScene = (GamePlayScene)GamePlayScene.scene().getChildByTag(100);

            // A false result sends the player to the level menu instead of spinning. Money and
            // level data are saved in both cases.
            if(gameScene.updateTotalMoney()){
                GlobalVariables.getInstance().resultLineNumberArray.clear();
                updateMoveStart();
            }
            else{
                //Scene Change
                CCScene scene = LevelMenuScene.scene();
                CCDirector.sharedDirector().replaceScene(
                        CCFadeTransition.transition(0.5f,scene));
            }

            //Save User Data
            DataManager.SaveMoneyData();
            DataManager.SaveSlotLevelData();

        }

        return super.ccTouchesMoved(event);
    }


    public void updateMoveStart(){

        // Marks the spin as running and hides outlines and paylines until the reels stop.
        isReeling = true;
        m_drawFlag = false;
        GamePlayScene.m_bDrawLine=false;

        putMove(0);

        CCDelayTime delaytime;
        CCCallFunc callFunc;
        CCSequence seqAction;

        // Each column gets its own delay-then-call sequence running in parallel on this layer, so
        // column 0 stops at 1.0 s and column 4 at 1.8 s.
        delaytime =  CCDelayTime.action(delayTime[0]);
        callFunc = CCCallFunc.action( this,  "unscroll" );
        seqAction = CCSequence.actions(delaytime,callFunc);
        this.runAction(seqAction);

        delaytime =  CCDelayTime.action(delayTime[1]);
        callFunc = CCCallFunc.action( this,  "unscroll1" );
        seqAction = CCSequence.actions(delaytime,callFunc);
        this.runAction(seqAction);

        delaytime =  CCDelayTime.action(delayTime[2]);
        callFunc = CCCallFunc.action( this,  "unscroll2" );
        seqAction = CCSequence.actions(delaytime,callFunc);
        this.runAction(seqAction);

        delaytime =  CCDelayTime.action(delayTime[3]);
        callFunc = CCCallFunc.action( this,  "unscroll3" );
        seqAction = CCSequence.actions(delaytime,callFunc);
        this.runAction(seqAction);

        delaytime =  CCDelayTime.action(delayTime[4]);
        callFunc = CCCallFunc.action( this,  "unscroll4" );
        seqAction = CCSequence.actions(delaytime,callFunc);
        this.runAction(seqAction);

    }

    protected void putMove(int move) {

        float timeRate =(PLAYTIME / 80.0f);

        schedule("scroll", timeRate);
        schedule("scroll1",timeRate);
        schedule("scroll2",timeRate);
        schedule("scroll3",timeRate);
        schedule("scroll4",timeRate);

    }

    public void scroll(float dt){
        updateColumn(0,reelTimes[0]);
    }
    public void scroll1(float dt){
        updateColumn(1,reelTimes[1]);
    }
    public void scroll2(float dt){
        updateColumn(2,reelTimes[2]);
    }
    public void scroll3(float dt){
        updateColumn(3,reelTimes[3]);
    }
    public void scroll4(float dt){
        updateColumn(4,reelTimes[4]);
    }
    /**
     * dt here is the fall distance as a fraction of screen height, not the frame time.
     */
    public void updateColumn(int nColumn,float dt){
        CGSize winSize = CCDirector.sharedDirector().displaySize();

        for(int j=0;j<row;j++){
            int nReelTag = column*nColumn+j;

            //Find Sprite
            CCSprite reelSprite = (CCSprite)getChildByTag(nReelTag);

            // On a 640-pixel-high screen with 0.12, each sprite moves down 76.8 pixels per tick.
            reelSprite.setPosition(reelSprite.getPosition().x,reelSprite.getPosition().y - winSize.height*dt);

            // Once a sprite falls below -0.11 of the screen height, it is replaced at the top row
            // height by a new random symbol. The replacement keeps the same tag, so lookups still
            // find it.
            if(reelSprite.getPosition().y <= winSize.height*-0.11f){
                removeChildByTag(nReelTag,true);

                double randomD = Math.random();
                int nReelNum = (int)(100.0f*randomD)%8 + 1;

                Reel reelObj = new Reel(nReelNum,nColumn,j,CGPoint.ccp(reelSprite.getPosition().x,posY));

                tempReelArray[j][nColumn] = reelObj;

                reelObj.reelSprite.setTag(nReelTag);
                addChild(reelObj.reelSprite);
            }
        }
    }

    /**
     * Takes the first sprite lying between the two highest stop heights as slot 0, and the others
     * follow in tag order. With k = 2, rows 2, 3, 4, 0 and 1 go to slots 0 to 4. If no sprite lies
     * in that band, k stays 0.
     */
    public void stopFixPos(int nColumn){

        int k = 0;
        for(int j=0;j<row;j++){
            int nReelTag = column*nColumn+j;
            //Find Sprite
            CCSprite reelSprite = (CCSprite)getChildByTag(nReelTag);

            if(reelSprite.getPosition().y <= stopPosY[0] && reelSprite.getPosition().y > stopPosY[1]){
                k=j;
                break;
            }
        }

        for(int j=0;j<row;j++){
            int nReelTag = column*nColumn+j;
            //Find Sprite
            CCSprite reelSprite = (CCSprite)getChildByTag(nReelTag);

            // The modulo 5 wraps the slot index and assumes five rows.
            int num = (5+j-k)%5;

            reelSprite.setPosition(reelSprite.getPosition().x,stopPosY[num]);

            // Only slots 1 to 3 are stored, as rows 0 to 2 of ReelsArray for this column.
            if(num>0 && num < 4){
                GlobalVariables.getInstance().ReelsArray[num-1][nColumn] = tempReelArray[nReelTag%5][nColumn];
            }
        }

    }

    public void unscroll(){
        stopFixPos(0);
        unschedule("scroll");
    }
    public void unscroll1(){
        stopFixPos(1);
        unschedule("scroll1");
    }
    public void unscroll2(){
        stopFixPos(2);
        unschedule("scroll2");
    }
    public void unscroll3(){
        stopFixPos(3);
        unschedule("scroll3");
    }
    /**
     * Column 4 stops last, so its callback also re-enables the UI and ends the spin.
     */
    public void unscroll4(){
        stopFixPos(4);
        unschedule("scroll4");

        //Update Reel Check
        ((GamePlayScene)GamePlayScene.scene().getChildByTag(100)).updateUIEnable();
        isReeling = false;
        // A positive win plays the effect sound before updateWin reports the amount.
        double nWinScore = SlotGameEngine.getInstance().checkLines();
        if(nWinScore > 0){
            //Play Winning Sound
            PlaySoundLough();
        }
        ((GamePlayScene)GamePlayScene.scene().getChildByTag(100)).updateWin(nWinScore);
        m_drawFlag=true;

    }

    /**
     * Plays music/effect.mp3 from the assets with a new MediaPlayer on each call. When GameSound
     * is off, the player is released once prepared instead of started. Any exception during setup
     * is caught, and no sound plays.
     */
    public void PlaySoundLough(){

        try
        {
            mp1 = new MediaPlayer();
            mp1.setVolume(100,100);
            AssetFileDescriptor afd = CCDirector.sharedDirector().getActivity().getAssets().openFd("music/effect.mp3");
            mp1.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),afd.getLength());

            mp1.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
            {

                @Override
                public void onPrepared(MediaPlayer mp1)
                {
                    if (GlobalVariables.getInstance().GameSound) mp1.start();
                    else mp1.release();
                }
            });
            mp1.prepare();

            mp1.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
            {

                @Override
                public void onCompletion(MediaPlayer mp1)
                {
                    Log.d("Sound","Played");
                    mp1.release();
                }
            });
        }
        catch (Exception ex)
        {

        }

    }

    private int m_leftresultLineIndex=0;
    private int m_rightresultLineIndex=0;

    @Override
    public void draw(GL10 gl)
    {
        // For each ReelGroup with a positive score, outlines its reels and finds where its line
        // number sits among the nine left and nine right labels.
        if(m_drawFlag)
        {
            int nGroupArrayNum = GlobalVariables.getInstance().reelGroupArrayList.size();
            if(nGroupArrayNum>0)
            {
                for(int i=0;i<nGroupArrayNum;i++)
                {
                    gl.glClear(0);
                    ReelGroup reelGroupElement = GlobalVariables.getInstance().reelGroupArrayList.get(i);
                    if (reelGroupElement.getReelScore()<=0)continue;
                    drawRectangle(gl,reelGroupElement,nGroupArrayNum);

                    String strNum=GlobalVariables.getInstance().resultLineNumberArray.get(i);
                    int   resultLine = Integer.parseInt(strNum);

                    //Find Left line index
                    m_leftresultLineIndex=0;
                    // If the number is not found, the left index stays 0 and the right index keeps
                    // its previous value.
                    for (int j=0;j<9;j++)
                    {
                        if (GlobalVariables.getInstance().leftNum[j] == resultLine)
                        {
                            m_leftresultLineIndex=j;
                            break;
                        }
                    }

                    //Find Right line index
                    for (int j=0;j<9;j++)
                    {
                        if (GlobalVariables.getInstance().rightNum[j] == resultLine)
                        {
                            m_rightresultLineIndex=j;
                            break;
                        }
                    }
                }
            }
        }


        //Draw Line
        if(GamePlayScene.m_bDrawLine)
        {
            CGSize winSize = CCDirector.sharedDirector().displaySize();
            float fScaleX = winSize.width / 960.0f;
            float fScaleY = winSize.height / 640.0f;
            gl.glLineWidth(10.0f * fScaleX);
            // Draws the first curlineNo paylines from m_LinePos, each in its m_LineColor, scaling
            // the points from the 960x640 design.
            if(GamePlayScene.curlineNo>=1)
            {
                for (int i=0;i<GamePlayScene.curlineNo;i++)
                {
                    gl.glClear(0);
                    float fR=GlobalVariables.getInstance().m_LineColor[i][0];
                    float fG=GlobalVariables.getInstance().m_LineColor[i][1];
                    float fB=GlobalVariables.getInstance().m_LineColor[i][2];
                    gl.glColor4f(fR,fG,fB, 1.0f);

                    CGPoint point1=GlobalVariables.getInstance().m_LinePos[i][0];
                    for (int j=0;j<6;j++)
                    {
                        CGPoint point2=GlobalVariables.getInstance().m_LinePos[i][j+1];
                        // Skips a segment when either end has x 0. point1 is then kept, so a zero
                        // point2 is bridged by the next segment.
                        if (point1.x==0 || point2.x==0) continue;
                        CCDrawingPrimitives.ccDrawLine(gl,CGPoint.ccp(point1.x*fScaleX,point1.y*fScaleY),CGPoint.ccp(point2.x*fScaleX,point2.y*fScaleY));
                        point1=point2;
                    }
                }
            }

        }


    }

    //Draw Rectangle
    public void drawRectangle(GL10 gl,ReelGroup reelElement,int nNum){
        // Outlines each fixed reel of the group with a rectangle centred on the sprite position
        // and sized to its content size.
        CGSize winSize = CCDirector.sharedDirector().displaySize();
        float fScale = winSize.width / 960.0f;

        gl.glLineWidth(10.0f * fScale);
        gl.glColor4f(reelElement.m_fRed, reelElement.m_fGreen, reelElement.m_fBlue, 1.0f);

        for(int i=0;i<reelElement.getReelFixNum();i++){
            Reel reelTemp = reelElement.getReelFixArray()[i];

            float fX = reelTemp.reelSprite.getPosition().x;
            float fY = reelTemp.reelSprite.getPosition().y;
            float fWidth =  reelTemp.reelSprite.getContentSize().width;
            float fHeight =  reelTemp.reelSprite.getContentSize().height;

            CGRect rectReel = CGRect.make(fX - fWidth/2,fY - fHeight/2,fWidth,fHeight);
            CCDrawingPrimitives.ccDrawRect(gl,rectReel);
        }
    }

    //Draw Line
    public void drawLine(GL10 gl,ReelGroup reelElement)
    {
        // Runs from the left label at m_leftresultLineIndex through the first five fixed reels to
        // the right label at m_rightresultLineIndex. It relies on draw having set those indices.
        gl.glColor4f(reelElement.m_fRed,reelElement.m_fGreen,reelElement.m_fBlue, 1.0f);

        CGSize winSize = CCDirector.sharedDirector().displaySize();
        float fScale = winSize.width / 960.0f;

        gl.glLineWidth(10.0f * fScale);

        Reel reel=reelElement.getReelFixArray()[0];

        //Find Left Line Num P
        CGPoint point1 = GlobalVariables.getInstance().leftLineNumPosArray.get(m_leftresultLineIndex);

        for (int i=0;i<5;i++){
            Reel reelTemp = reelElement.getReelFixArray()[i];
            CGPoint point2 = CGPoint.ccp(reelTemp.reelSprite.getPosition().x,reelTemp.reelSprite.getPosition().y);
            CCDrawingPrimitives.ccDrawLine(gl,point1,point2);
            point1=point2;
        }

        //Find Right Line Num P
        CGPoint point2 = GlobalVariables.getInstance().rightLineNumPosArray.get(m_rightresultLineIndex);
        CCDrawingPrimitives.ccDrawLine(gl,point1,point2);


    }

}
