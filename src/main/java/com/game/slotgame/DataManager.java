/*
 * Stores game state held in the GlobalVariables singleton as small binary files in a directory set
 * through setDirectoryPath. Each value has a Save method that overwrites its own file with one
 * big-endian DataOutputStream value. It also has a Load method that reads the value back into
 * GlobalVariables and returns true only when the read and both closes succeed. Every Load and Save
 * throws a RuntimeException while the path is still empty, so setDirectoryPath must run first.
 * checkTime links the time and money files, storing a new start time and a raised balance
 * together.
 */
package com.game.slotgame;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Date;

public class DataManager {

	/**
	 * Each file name is appended to this prefix directly with no separator inserted, so a
	 * directory path needs its trailing separator for the files to land inside it. It stays empty
	 * until setDirectoryPath is called.
	 */
	private static String EXTERNAL_PATH = "";
	
	// //////////////////////////[[//read and write unLevel///////////////////////////// //
	
	public static boolean LoadUnlockData() {
		// An empty prefix is rejected before any I/O, so calling this before setDirectoryPath
		// throws rather than returning false.
		if(EXTERNAL_PATH.equals("")){
			throw new RuntimeException("path cannot be empty");
		}
        FileInputStream fis = null;
        DataInputStream dis = null;
        boolean bRet = false;
        try {
            // A missing or unopenable file makes the constructor throw. That is reported as false
            // and leaves the unlock level in GlobalVariables unchanged.
            fis = new FileInputStream (EXTERNAL_PATH + "unlockData");
            dis = new DataInputStream(fis);
        }
        catch(Exception e) {
        	return bRet;
        }
        try {
            if(dis.available() < 0) {
                dis.close();
            }
            else {
                    // Reads one 4-byte big-endian int. An empty or shorter file throws
                    // EOFException, which the catch below swallows, so the method returns false
                    // without touching GlobalVariables.
                    int um_unlockLevel = dis.readInt();
                    GlobalVariables.getInstance().setUnlockLevel(um_unlockLevel);
                    
	                if(dis != null) {
	                    dis.close();
	                }
	                if(fis != null) {
	                    fis.close();
	                }
	                // True is set only after both streams close without error, so a failing close
	                // returns false even though the value was already applied.
	                bRet = true;
                }
            }
         catch(Exception e) {}
        return bRet;
	}
	
	public static void SaveUnlockData() {
		if(EXTERNAL_PATH.equals("")){
			throw new RuntimeException("path cannot be empty");
		}
        try {
                // The false append flag truncates the file, so each save leaves exactly one int,
                // the layout LoadUnlockData reads.
                FileOutputStream fos = new FileOutputStream(EXTERNAL_PATH + "unlockData", false);
                DataOutputStream dos = new DataOutputStream(fos);
                int unlockData = GlobalVariables.getInstance().getUnlockLevel();
                dos.writeInt(unlockData);
                
                if(dos != null) {
                        dos.close();
                }
                if(fos != null) {
                        fos.close();
                }
           }
        catch(Exception e) {
                // Write failures are printed and not rethrown, so callers such as
                // CongMessageBox.saveData carry on with the next file.
                e.printStackTrace();
           }
	}
	// //////////////////////////read and write unLevel]]/////////////////////////////// //
	
	// ////////////////////[[//read and write slot info///////////////////////////// //
	public static boolean LoadMoneyData() {
		
		if(EXTERNAL_PATH.equals("")){
			throw new RuntimeException("path cannot be empty");
		}
        FileInputStream fis = null;
        DataInputStream dis = null;
        boolean bRet = false;
        try {
            // slotData holds the total money as one 8-byte double written by SaveMoneyData.
            fis = new FileInputStream (EXTERNAL_PATH + "slotData");
            dis = new DataInputStream(fis);
        }
        catch(Exception e) {
        	return bRet;
        }
        try {
            if(dis.available() < 0) {
                dis.close();
            }
            else {
            	// If fewer than 8 bytes are present, readDouble throws EOFException and the catch
            	// below handles it. The money in GlobalVariables then keeps its current value and
            	// false is returned.
            	double totalMoney = dis.readDouble();
            	GlobalVariables.getInstance().settotalMoney(totalMoney);
	                if(dis != null) {
	                    dis.close();
	                }
	                if(fis != null) {
	                    fis.close();
	                }
                bRet = true;
                }
            }
         catch(Exception e) {}
        return bRet;
	}
	
	public static void SaveMoneyData() {
		
		if(EXTERNAL_PATH.equals("")){
			throw new RuntimeException("path cannot be empty");
		}
        try {
                // Overwrites slotData with the current total money. checkTime calls this right
                // after adding its bonus, so the new balance is on disk for the next
                // LoadMoneyData.
                FileOutputStream fos = new FileOutputStream(EXTERNAL_PATH + "slotData", false);
                DataOutputStream dos = new DataOutputStream(fos);
                
                double currentMoney = GlobalVariables.getInstance().gettotalMoney();
               
                dos.writeDouble(currentMoney);
                if(dos != null) {
                        dos.close();
                }
                if(fos != null) {
                        fos.close();
                }
           }
        catch(Exception e) {
                e.printStackTrace();
           }
	}
	
	public static boolean LoadTimeData() {
		
		if(EXTERNAL_PATH.equals("")){
			throw new RuntimeException("path cannot be empty");
		}
        FileInputStream fis = null;
        DataInputStream dis = null;
        boolean bRet = false;
        try {
            // timeData stores the bonus start time as a long of whole seconds, the unit GetCurTime
            // returns.
            fis = new FileInputStream (EXTERNAL_PATH + "timeData");
            dis = new DataInputStream(fis);
        }
        catch(Exception e) {
        	return bRet;
        }
        try {
            if(dis.available() < 0) {
                dis.close();
            }
            else {
            	long time = dis.readLong();
                GlobalVariables.getInstance().setStartTime(time);
	                if(dis != null) {
	                    dis.close();
	                }
	                if(fis != null) {
	                    fis.close();
	                }
                bRet = true;
                }
            }
         catch(Exception e) {}
        return bRet;
	}
	
	public static void SaveTimeData() {
		
		if(EXTERNAL_PATH.equals("")){
			throw new RuntimeException("path cannot be empty");
		}
	        try {
	                // Saves the start time as an 8-byte long; checkTime calls this whenever it
	                // resets the start time.
	                FileOutputStream fos = new FileOutputStream(EXTERNAL_PATH + "timeData", false);
	                DataOutputStream dos = new DataOutputStream(fos);
	                long time = GlobalVariables.getInstance().getStartTime();
	               
	                dos.writeLong(time);
	                if(dos != null) {
	                        dos.close();
	                }
	                if(fos != null) {
	                        fos.close();
	                }
	           }
	        catch(Exception e) {
	                e.printStackTrace();
	           }
		}
	
	/**
	 * Returns wall-clock time in whole seconds since the Unix epoch. The integer division drops
	 * the milliseconds, so 1500999 ms becomes 1500 s.
	 */
	public static long GetCurTime(){
		Date cur = new Date();
		long currTime = cur.getTime();
		currTime = currTime/1000;
		return currTime;
	}
	
	// Grants 500 money once at least four hours have passed since the stored start time
	public static void checkTime(){
		long currTime = GetCurTime();
		long startTime = GlobalVariables.getInstance().getStartTime();
		// Four hours in seconds, 14400, in the same unit as GetCurTime and the stored start time.
		long m_fourHours = 4*60*60;
		// The comparison is strict. With startTime 1000, a bonus is granted at currTime 15401
		// (15401 - 14400 = 1001 > 1000) but not at 15400.
		if(currTime - m_fourHours > startTime){
			// The start time is reset to now before paying, so the next bonus needs another full
			// four hours from this call, not from the previous start.
			startTime = currTime;
			GlobalVariables.getInstance().setStartTime(startTime);
			SaveTimeData();
			// The bonus is added to the in-memory total first and then written through
			// SaveMoneyData, so GlobalVariables and slotData hold the same balance afterwards.
			double tmp = GlobalVariables.getInstance().gettotalMoney() + 500;
			GlobalVariables.getInstance().settotalMoney(tmp);
			SaveMoneyData();
		}
	}
	
	
	public static boolean LoadTotalBetData() {
		
		if(EXTERNAL_PATH.equals("")){
			throw new RuntimeException("path cannot be empty");
		}
        FileInputStream fis = null;
        DataInputStream dis = null;
        boolean bRet = false;
        try {
            // totalBetData holds the per-level bet as one double; it is loaded through setlevelBet
            // and saved from getlevelBet.
            fis = new FileInputStream (EXTERNAL_PATH + "totalBetData");
            dis = new DataInputStream(fis);
        }
        catch(Exception e) {
        	return bRet;
        }
        try {
            if(dis.available() < 0) {
                dis.close();
            }
            else {
            	double totalBet = dis.readDouble();
            	GlobalVariables.getInstance().setlevelBet(totalBet);
	                if(dis != null) {
	                    dis.close();
	                }
	                if(fis != null) {
	                    fis.close();
	                }
                bRet = true;
                }
            }
         catch(Exception e) {}
        return bRet;
	}
	
	public static void SaveTotalBetData() {
		
		if(EXTERNAL_PATH.equals("")){
			throw new RuntimeException("path cannot be empty");
		}
        try {
                // Uses the same overwrite-one-double layout as slotData, read back by
                // LoadTotalBetData.
                FileOutputStream fos = new FileOutputStream(EXTERNAL_PATH + "totalBetData", false);
                DataOutputStream dos = new DataOutputStream(fos);
                double currentTotalBet = GlobalVariables.getInstance().getlevelBet();
               
                dos.writeDouble(currentTotalBet);
                if(dos != null) {
                        dos.close();
                }
                if(fos != null) {
                        fos.close();
                }
           }
        catch(Exception e) {
                e.printStackTrace();
           }
	}
	
	public static boolean LoadCurBetData() {
		
		if(EXTERNAL_PATH.equals("")){
			throw new RuntimeException("path cannot be empty");
		}
        FileInputStream fis = null;
        DataInputStream dis = null;
        boolean bRet = false;
        try {
            // curBetData stores the current level bet as one double, the value SaveCurBetData
            // writes.
            fis = new FileInputStream (EXTERNAL_PATH + "curBetData");
            dis = new DataInputStream(fis);
        }
        catch(Exception e) {
        	return bRet;
        }
        try {
            if(dis.available() < 0) {
                dis.close();
            }
            else {
            	double curBet = dis.readDouble();
            	GlobalVariables.getInstance().setCurrentLevelBet(curBet);
	                if(dis != null) {
	                    dis.close();
	                }
	                if(fis != null) {
	                    fis.close();
	                }
                bRet = true;
                }
            }
         catch(Exception e) {}
        return bRet;
	}
	
	public static void SaveCurBetData() {
		
		if(EXTERNAL_PATH.equals("")){
			throw new RuntimeException("path cannot be empty");
		}
        try {
                FileOutputStream fos = new FileOutputStream(EXTERNAL_PATH + "curBetData", false);
                DataOutputStream dos = new DataOutputStream(fos);
                double curCurBet = GlobalVariables.getInstance().getCurrentLevelBet();
               
                dos.writeDouble(curCurBet);
                if(dos != null) {
                        dos.close();
                }
                if(fos != null) {
                        fos.close();
                }
           }
        catch(Exception e) {
                e.printStackTrace();
           }
	}
	
	public static boolean LoadSlotLevelData() {
		
		if(EXTERNAL_PATH.equals("")){
			throw new RuntimeException("path cannot be empty");
		}
        FileInputStream fis = null;
        DataInputStream dis = null;
        boolean bRet = false;
        try {
            // slotlevelData holds m_nSlotLevel as one int. The value is written straight into the
            // public field, so no range check applies here; CongMessageBox keeps the field at most
            // 3 when it raises it.
            fis = new FileInputStream (EXTERNAL_PATH + "slotlevelData");
            dis = new DataInputStream(fis);
        }
        catch(Exception e) {
        	return bRet;
        }
        try {
            if(dis.available() < 0) {
                dis.close();
            }
            else {
            	int nLevel = dis.readInt();
            	GlobalVariables.getInstance().m_nSlotLevel = nLevel;
	                if(dis != null) {
	                    dis.close();
	                }
	                if(fis != null) {
	                    fis.close();
	                }
                bRet = true;
                }
            }
         catch(Exception e) {}
        return bRet;
	}
	
	/**
	 * Reads EndlevelData, the file SaveEndLevelData fills from getEndLevel, and passes its int to
	 * setEndGameLevel.
	 */
	public static boolean LoadSlotEndLevelData() {
		
		if(EXTERNAL_PATH.equals("")){
			throw new RuntimeException("path cannot be empty");
		}
        FileInputStream fis = null;
        DataInputStream dis = null;
        boolean bRet = false;
        try {
            fis = new FileInputStream (EXTERNAL_PATH + "EndlevelData");
            dis = new DataInputStream(fis);
        }
        catch(Exception e) {
        	return bRet;
        }
        try {
            if(dis.available() < 0) {
                dis.close();
            }
            else {
            	int nLevel = dis.readInt();
            	GlobalVariables.getInstance().setEndGameLevel(nLevel);
	                if(dis != null) {
	                    dis.close();
	                }
	                if(fis != null) {
	                    fis.close();
	                }
                bRet = true;
                }
            }
         catch(Exception e) {}
        return bRet;
	}
	
	public static void SaveSlotLevelData() {
		
		if(EXTERNAL_PATH.equals("")){
			throw new RuntimeException("path cannot be empty");
		}
        try {
                FileOutputStream fos = new FileOutputStream(EXTERNAL_PATH + "slotlevelData", false);
                DataOutputStream dos = new DataOutputStream(fos);
                int curlevel= GlobalVariables.getInstance().m_nSlotLevel;
               
                dos.writeInt(curlevel);
                if(dos != null) {
                        dos.close();
                }
                if(fos != null) {
                        fos.close();
                }
           }
        catch(Exception e) {
                e.printStackTrace();
           }
	}
	
	public static void SaveEndLevelData() {
		
		if(EXTERNAL_PATH.equals("")){
			throw new RuntimeException("path cannot be empty");
		}
        try {
                // The file name EndlevelData must match the name in LoadSlotEndLevelData character
                // for character, since file systems may be case-sensitive.
                FileOutputStream fos = new FileOutputStream(EXTERNAL_PATH + "EndlevelData", false);
                DataOutputStream dos = new DataOutputStream(fos);
                int curlevel= GlobalVariables.getInstance().getEndLevel();
               
                dos.writeInt(curlevel);
                if(dos != null) {
                        dos.close();
                }
                if(fos != null) {
                        fos.close();
                }
           }
        catch(Exception e) {
                e.printStackTrace();
           }
	}
	// ////////////////////////////read and write slot info]]///////////////////////////// //

	public static void setDirectoryPath(String path) {
		// Call this before any Load or Save method, and before a CongMessageBox is built, since
		// its constructor saves.
		EXTERNAL_PATH = path;
	}
}
