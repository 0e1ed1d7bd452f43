/*
 * Keeps the game's shared state in one instance, which is created when the class loads and reached
 * through getInstance. The private constructor blocks any other instance. Scenes read and change
 * navigation indexes, level progress, bet and money amounts, sound switches and scale factors
 * through its accessors or public fields. m_totalMoney, m_levelBet and m_startTime are static, so
 * every accessor call reaches the same class-wide value. It also holds the fixed slot tables: a
 * 3x5 Reel grid, nine paylines given both as cell pairs and as screen paths with colours, and
 * ReelScoreArray, with eight symbol rows of five payouts each. setPayCoin is the one setter that
 * also persists, crediting coins and then calling DataManager.
 */
package com.game.slotgame;

import java.util.ArrayList;

import org.cocos2d.types.CGPoint;

public class GlobalVariables {

    // Category
    private String category;
    private String categoryContent;
    private boolean fromNormalSound;

    private int cCountry = 1;
    private int cPage = 0;
    private int cPageMenu = 1;
    /**
     * Private and never reassigned in this class, so getTotalLevel always returns 3.
     */
    private int totalLevel = 3; //Total Level number
    private int unlockLevel =1;
    private int currentLevel = 1;
    /**
     * Static like m_totalMoney and m_startTime, while the other bet fields belong to the instance;
     * the accessors below reach both kinds in the same way.
     */
    private static double m_levelBet = 0.0; // bet money for current level
    /**
     * Private and never reassigned in this class, so getTotalLifeBet always returns 10000.0.
     */
    private double totalLifeBet = 10000.0; // total bet life money
    private double m_currentLevelBet = 0.0; //total bet money for current level
    private int m_lineNum = 1;
    private double m_betUnit = 1.0;
    private double m_totalBet = 1.0;
    private double m_winBet = 0.0;

    public boolean GameSound = true;
    public boolean GameMusic = true;
    public final float m_progressTotalPoints = 10000;


    private static long m_startTime = 0;
    /**
     * Starts at 0.0 until settotalMoney or setPayCoin changes it; settotalMoney replaces the
     * value, while setPayCoin adds to it.
     */
    private static double m_totalMoney; // Total Money for user

    private float ScaleFactor;
    private float ScaleFactorX;




    /**
     * Built eagerly during class initialisation, so getInstance never returns null and needs no
     * locking.
     */
    private static GlobalVariables instance = new GlobalVariables();

    /**
     * Returns the live list, not a copy, so callers that add or remove tracks change the shared
     * state.
     */
    public ArrayList<SlotGameTrack> getSlotTrack() {
        return slotTrack;
    }

    private ArrayList<SlotGameTrack> slotTrack = new ArrayList<SlotGameTrack>();

    public static GlobalVariables getInstance(){
        return instance;
    }

    public boolean getFromNormalSound() {
        return fromNormalSound;
    }
    public void setFromNormalSound(boolean fromNormalSound) {
        this.fromNormalSound = fromNormalSound;
    }

    public int getcCountry() {
        return cCountry;
    }

    public void setcCountry(int cNum) {
        cCountry = cNum;
    }

    public double getTotalLifeBet(){
        return totalLifeBet;
    }

    public int getTotalLevel(){
        return totalLevel;
    }

    public int getUnlockLevel(){
        return  unlockLevel;
    }

    public void setUnlockLevel(int unlock){
        unlockLevel = unlock;
    }

    public int getcPage(){
        return cPage;
    }

    public void setcPage(int cPage){
        this.cPage = cPage;
    }

    public int getcPageMenu(){
        return cPageMenu;
    }

    public void setcPageMenu(int cPageMenu){
        this.cPageMenu = cPageMenu;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategoryContent() {
        return categoryContent;
    }

    public void setCategoryContent(String categoryContent) {
        this.categoryContent = categoryContent;
    }

    /**
     * Factors above 1.0 fix ScaleFactor at 1.25 and keep the raw value in ScaleFactorX, so 1.6
     * gives 1.25 and 1.6. A factor of exactly 1.0 or less resets both to 1.0.
     */
    public void setScaleFactor(float factor){
        if(factor > 1.0) {
            ScaleFactor = 1.25f;
            ScaleFactorX = factor;
        } else {
            ScaleFactor = 1.0f;
            ScaleFactorX = 1.0f;
        }
    }

    public float getScaleFactor(){
        return ScaleFactor;
    }
    public float getScaleFactorX() { return ScaleFactorX; }

    public int getCurrentLevel(){
        return currentLevel;
    }

    public void setCurrentLevel(int curLevel){
        currentLevel = curLevel;
    }

    public double gettotalMoney(){ return m_totalMoney;}

    public void settotalMoney(double totalMoney){
        m_totalMoney = totalMoney;
    }

    public double getlevelBet(){ return m_levelBet;}

    public void setlevelBet(double levelBet){
        m_levelBet = levelBet;
    }

    public int getlineNum(){ return m_lineNum;}

    public void setlineNum(int lineNum){
        m_lineNum = lineNum;
    }

    public double getbetUnit(){ return m_betUnit;}

    public void setbetUnit(double betUnit){
        m_betUnit =betUnit;
    }

    public double gettotalBet(){ return m_totalBet;}

    public void settotalBet(double totalBet){
        m_totalBet = totalBet;
    }

    public double getwinBet(){ return m_winBet;}

    public void setwinBet(double winBet){
        m_winBet = winBet;
    }

    public long getStartTime(){ return m_startTime;}

    public void setStartTime(long startTime){ m_startTime = startTime;}

    public int getPayCoin(){ return payCoin; }
    /**
     * Stores the chosen index, adds the matching CoinsArray amount to the static total and saves
     * it; index 3 adds 60000, so 500.0 becomes 60500.0. An index outside 0 to 5 throws
     * ArrayIndexOutOfBoundsException after payCoin is stored but before the total changes.
     */
    public void setPayCoin(int coinIndex) { //Pay Coin Index
        payCoin = coinIndex;
        m_totalMoney += CoinsArray[coinIndex];
        DataManager.SaveMoneyData(); //Update total coin database
    }
    /**
     * Six coin packages addressed by position, so the order here is the index a caller must pass
     * to setPayCoin.
     */
    public int[] CoinsArray={3000,10000,25000,60000,300000,800000}; //Coins for pay
    private int payCoin;

    public double getCurrentLevelBet(){ return m_currentLevelBet; }
    public void setCurrentLevelBet(double curBet){ m_currentLevelBet = curBet; }

    public void setMusic(boolean bMusic) { GameMusic = bMusic; }
    public void setSound(boolean  bSound) {GameSound = bSound; }

    public boolean getMusic() { return GameMusic; }//Music Switch
    public boolean getSound() { return GameSound; }//Sound Switch


    public int m_nSlotLevel = 1; //Current Slot Level
    public int m_nEndGameLevel = 1; //Current End Game Level
    /**
     * Level 1 is a special case at 250; from level 2 the target grows by 500 per level, so level 2
     * gives 500 and level 4 gives 1500.
     */
    public int getTargerBettedCoin()
    {
        if (m_nEndGameLevel == 1) return 250;
        return  (m_nEndGameLevel - 1)*500;
    }
    public int getEndLevel()
    {
        return m_nEndGameLevel;
    }
    public void setEndGameLevel(int nLevel)
    {
        m_nEndGameLevel = nLevel;
    }
    /**
     * Unlike getTargerBettedCoin this does not grow with the level: it is 250 at level 1 and 1000
     * at every other value, including zero or negative ones.
     */
    public int CalculateTargetGameCoin()
    {
        if (m_nEndGameLevel == 1) return 250;
        return 1000;
    }

    /**
     * Public, mutable and held by the singleton, so whatever is added here survives scene changes
     * until something removes it.
     */
    public ArrayList<ReelGroup> reelGroupArrayList = new ArrayList<ReelGroup>();
    //Lines Number for Reel
    public ArrayList<String> resultLineNumberArray = new ArrayList<String>();
    //ResultLine Points for Left Side
    public ArrayList<CGPoint> leftLineNumPosArray = new ArrayList<CGPoint>();
    //ResultLine Points for Right Side
    public ArrayList<CGPoint> rightLineNumPosArray = new ArrayList<CGPoint>();

    //Color for Line
    public float[][] m_LineColor ={{0.1f,0.3f,0.6f},{0.2f,0.5f,0.8f},{0.3f,0.4f,0.5f},{0.3f,0.3f,0.3f},{0.6f,0.4f,0.6f},{0.5f,0.3f,0.7f},{0.5f,0.4f,0.1f},{0.2f,0.9f,0.6f},{0.6f,0.6f,0.6f}};
    //Lines Points
    public CGPoint[][] m_LinePos ={
                                        {CGPoint.ccp(80,350),CGPoint.ccp(160,350),CGPoint.ccp(320,350),CGPoint.ccp(480,350),CGPoint.ccp(640,350),CGPoint.ccp(800,350),CGPoint.ccp(880,350)},//1
                                        {CGPoint.ccp(80,210),CGPoint.ccp(160,210),CGPoint.ccp(320,210),CGPoint.ccp(480,210),CGPoint.ccp(640,210),CGPoint.ccp(800,210),CGPoint.ccp(880,210)},//2
                                        {CGPoint.ccp(80,490),CGPoint.ccp(160,490),CGPoint.ccp(320,490),CGPoint.ccp(480,490),CGPoint.ccp(640,490),CGPoint.ccp(800,490),CGPoint.ccp(880,490)},//3
                                        {CGPoint.ccp(80,450),CGPoint.ccp(160,450),CGPoint.ccp(480,170),CGPoint.ccp(800,450),CGPoint.ccp(880,450),CGPoint.ccp(0,0),CGPoint.ccp(0,0)},//4
                                        {CGPoint.ccp(80,250),CGPoint.ccp(160,250),CGPoint.ccp(480,530),CGPoint.ccp(800,250),CGPoint.ccp(880,250),CGPoint.ccp(0,0),CGPoint.ccp(0,0)},//5
                                        {CGPoint.ccp(80,410),CGPoint.ccp(160,410),CGPoint.ccp(320,250),CGPoint.ccp(480,250),CGPoint.ccp(640,250),CGPoint.ccp(800,410),CGPoint.ccp(880,410)},//6
                                        {CGPoint.ccp(80,290),CGPoint.ccp(160,290),CGPoint.ccp(320,450),CGPoint.ccp(480,450),CGPoint.ccp(640,450),CGPoint.ccp(800,290),CGPoint.ccp(880,290)},//7
                                        {CGPoint.ccp(80,170),CGPoint.ccp(160,170),CGPoint.ccp(320,290),CGPoint.ccp(480,290),CGPoint.ccp(640,290),CGPoint.ccp(800,170),CGPoint.ccp(880,170)},//8
                                        {CGPoint.ccp(80,530),CGPoint.ccp(160,530),CGPoint.ccp(320,410),CGPoint.ccp(480,410),CGPoint.ccp(640,410),CGPoint.ccp(800,530),CGPoint.ccp(880,530)},};

    /**
     * Each array holds 1 to 9 once; the two differ only at indexes 2 and 6, where 8 and 9 are
     * swapped.
     */
    public int[] leftNum = {4,2,8,6,1,7,9,3,5};
    public int[] rightNum = {4,2,9,6,1,7,8,3,5};

    //Reel for each Cell
    public Reel[][] ReelsArray = new Reel[3][5];
    //Each line as (row, column) pairs, one pair per reel
    public int[][] LinesArray = {
                                                        {1,0,1,1,1,2,1,3,1,4},//1
                                                        {0,0,0,1,0,2,0,3,0,4},//2
                                                        {2,0,2,1,2,2,2,3,2,4},//3
                                                        {0,0,1,1,2,2,1,3,0,4},//4
                                                        {2,0,1,1,0,2,1,3,2,4},//5
                                                        {1,0,0,1,0,2,0,3,1,4},//6
                                                        {1,0,2,1,2,2,2,3,1,4},//7
                                                        {0,0,1,1,1,2,1,3,0,4},//8
                                                        {2,0,1,1,1,2,1,3,2,4},};//9

    public int[][] lineNumArray = {{1,1},{2,2},{3,3},{4,4},{5,5},{6,6},{7,7},{8,8},{9,9}};

    /**
     * Twelve entries, each 2 or 3.
     */
    public int[] ReelFixNumArray = {2,3,3,2,2,2,3,3,3,3,3,3}; //Fixed showing position for Reels

    //Reel score : Column: Reel ID, Row is for number
    public int[][] ReelScoreArray = {
                                                    {0,5,50,250,1000}, //Pic1,
                                                    {0,4,40,200,500},
                                                    {0,3,30,150,300},
                                                    {0,3,25,100,200},
                                                    {0,0,20,75,150},
                                                    {0,0,15,50,100},
                                                    {0,0,10,30,80},
                                                    {0,0,5,20,60},  //Pic8
                                                  };

    /**
     * Private, so the eager instance above is the only one.
     */
    private GlobalVariables() {
    }
}
