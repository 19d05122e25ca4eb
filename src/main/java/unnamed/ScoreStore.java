/*
 * Keeps ten score records and one sound-setting record in a record store, each stored as a name, a
 * separator character and a value. The constructor creates any missing records. loadScores reads
 * records 1 to 10 into the entries at matching indexes, sorts them by score from high to low and
 * writes them back in that order. getSoundSetting reads record 11.
 */
package unnamed;

import javax.microedition.rms.RecordStore;

public class ScoreStore {
	private RecordStore 	recordStore;
	private String			storeName = "TempleRunner";
	public KeyValuePair[] 	entries = new KeyValuePair[20];
	public int				count = 0;
	
	public ScoreStore() {
		try {
			
			recordStore = RecordStore.openRecordStore(storeName, true);
			// Record IDs start at 1. On an empty store this loop adds IDs 1 to 10, so the next ID
			// becomes 11 and the sound record below gets ID 11.
			if(recordStore.getNextRecordID() < 10){
				for (int i = recordStore.getNextRecordID(); i <= 10; i++) {
					System.out.println("line 28 "+i);
					addRecord("player", "0");
				}
			}
			
			if(recordStore.getNextRecordID() <= 11){
				addRecord("sound", "0");
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void addRecord(String player, String score){
		
		// Longer names keep only their first ten characters.
		if (player.length()>10) {
			player = player.substring(0, 10);
		}
		
		String recordString = player+Resources.arrowChar+score;
		byte[] recordItem = recordString.getBytes();
		// store the record item into the database
		try {
			int id = recordStore.addRecord(recordItem, 0, recordItem.length);
			System.out.println("id ="+id);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void updateRecord(String player, String score, int id){
		
		String recordString = player+Resources.arrowChar+score;
		byte[] byteArr = recordString.getBytes();
		
		try {
			recordStore.setRecord(id, byteArr, 0, byteArr.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void loadScores(){
		try {
			int total = recordStore.getNextRecordID();
			// Capping at 10 keeps the sound record, ID 11, out of the score list.
			if(total >= 10)
				total = 10;
			for (int i = 1; i <= total; i++) {
				count++;
				byte[] byteArr		= recordStore.getRecord(i);
				String strRecord	= new String(byteArr);
				entries[i] = new KeyValuePair(strRecord);
			}
			
			System.out.println("total record = "+total);
			if(total>1){
				sortScores();
				for (int i = 1; i <= total; i++) {
					// Writing back by position makes record i hold the i-th highest score.
					updateRecord(entries[i].key, entries[i].value, i);
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public String getSoundSetting(){
		String sound = "";
		try {
			byte[] byteArr		= recordStore.getRecord(11);
			String strRecord	= new String(byteArr);
			entries[11] = new KeyValuePair(strRecord);
			sound = entries[11].value;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sound;
	}

	public void sortScores(){
		System.out.println("total = "+count);
		// entries has 20 slots, so 19 is the highest usable index.
		if(count > 19)
			count = 19;
		
		try {
			for (int i = 1; i <= count; i++) {
				for (int j = i; j <= count; j++) {
					int iVal = Integer.parseInt(entries[i].value);
					int jVal = Integer.parseInt(entries[j].value);
					// A larger later value is swapped into slot i, which gives descending order:
					// for values 5 then 9, slot 1 ends up holding 9. A non-numeric value throws
					// and stops the sort where it stands.
					if(jVal > iVal){
						String tempKey = entries[i].key;
						String tempVal = entries[i].value;
						entries[i].key = entries[j].key;
						entries[i].value = entries[j].value;
						entries[j].key = tempKey;
						entries[j].value = tempVal;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
