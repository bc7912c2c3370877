/*
 * Reads and writes the game's saved values through a DataManager opened under a fixed name.
 * Counters are updated by reading the current value and saving it with the change added. Unlocked
 * planes are stored as an int array that defaults to {0}. If the manager detects tampering, the
 * listener clears every stored value.
 */
package com.fenvetra.huntersvsanimals;

import com.boontaran.DataManager;

public class Data {
	private DataManager manager;
	
	public Data(){
		manager = new DataManager("hunters-vs-animals", false);
		manager.setListener(new DataManager.Listener(){
			@Override
			public void onTampered() {
				// This wipes everything at once: stars, unlocks, counters, high score and the mute
				// setting.
				manager.clear();
			}
		});
	}
	
	public void flush(){
		manager.flush();
	}
	
	public void setHiScore(int score){
		// Only a strictly higher score is saved; ties and lower scores are ignored.
		if(score > getHiScore()){
			manager.saveInt("scrH", score);
		}
	}
	
	public int getHiScore(){
		return manager.getInt("scrH", 0);
	}
	
	public void setIsFirstTimeUser(int isFirstTime){
		manager.saveInt("iftu", isFirstTime);
	}
	
	public int getIsFirstTimeUser(){
		return manager.getInt("iftu", 0);
	}
	
	public void addTotalAttacks(int num){
		manager.saveInt("ttha", getTotalAttacks() + num);
	}
	
	public int getTotalAttacks(){
		return manager.getInt("ttha", 0);
	}
	
	public void addPoop(int num){
		manager.saveInt("ttpp", getTotalPoop() + num);
	}
	
	public int getTotalPoop(){
		return manager.getInt("ttpp", 0);
	}
	
	public void addSpeedBooster(int num){
		manager.saveInt("ttsb", getTotalSpeedBooster() + num);
	}
	
	public int getTotalSpeedBooster(){
		return manager.getInt("ttsb", 0);
	}
	
	public void addStars(int num){
			// Nothing here sets a floor, so a negative num can take the total below zero; callers
			// check the balance first.
			manager.saveInt("ttlS", getTotalStars() + num);
	}
    
	public int getTotalStars(){
		return manager.getInt("ttlS", 0);
	}
	
	public int getSelectedPlaneId(){
		return manager.getInt("spl", 0);
	}
	
	public void setSelectedPlaneId(int id){
		manager.saveInt("spl", id);
	}
	
	private int[] getUnlockedPlanes(){
		// Before any array is saved, the default makes plane 0 count as unlocked. unlockPlane
		// copies the current array, so plane 0 stays in what it saves.
		return manager.getArray("plns", new int[]{0});
	}
	
	public void unlockPlane(int id){
		// Duplicate ids are skipped. Otherwise the old ids are copied and the new one is appended,
		// so {0,2} with 3 becomes {0,2,3}.
		if(isPlaneUnlocked(id)) return;
		
		int[] ids = getUnlockedPlanes();
		int[] newIds = new int[ids.length+1];
		
		for(int i=0;i<ids.length;i++){
			newIds[i] = ids[i];
		}
		
		newIds[ids.length] = id;
		manager.saveArray("plns", newIds);
	}
	
	public boolean isPlaneUnlocked(int id){
		int[] ids = getUnlockedPlanes();
		
		for(int i=0;i<ids.length;i++){
			if(ids[i] == id) return true;
		}
		
		return false;
	}
	
	public boolean isMuted(){
		return manager.getBoolean("mute", false);
	}
	
	public void setMute(boolean mute){
		manager.setBoolean("mute", mute);
	}
}
