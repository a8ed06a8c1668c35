/*
 * Holds the in-memory list of offline-map provinces and their cities, answers lookups and filtered
 * listings over it, and turns download-task progress into province and city state changes. Every
 * read or write locks on the list itself, and listing methods return new lists that hold the same
 * province and city objects. Progress enters through applyTaskUpdate, which updates the matching
 * city first and then re-evaluates its province. The resulting tasks reach the download queue
 * through enqueueTask and saveTask, and both do nothing once destroy has nulled the queue
 * reference.
 */
package com.umeng.core.pro;

import android.content.Context;
import android.os.Handler;

import com.amap.api.mapcore.util.az;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapProvince;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OfflineMapDataStore {
	/**
	 * Also the monitor that every method here synchronizes on.
	 */
	public ArrayList<OfflineMapProvince> provinces;
	public Context context;
	public OfflineMapDownloadQueue taskQueue;

	public OfflineMapDataStore(Context context, Handler handler) {
		this.provinces = new ArrayList<OfflineMapProvince>();
		this.context = context;
		// The queue is fetched through its static getInstance rather than created here.
		this.taskQueue = OfflineMapDownloadQueue.getInstance(context);
	}

	/**
	 * Afterwards provinces is empty and the queue is null, so later enqueueTask and saveTask calls
	 * return without doing anything.
	 */
	public void destroy() {
		clearProvinces();
		this.taskQueue = null;
		this.context = null;
	}

	/**
	 * Collects cities whose state passes isValidState and skips null provinces; with no provinces
	 * the result is an empty list.
	 */
	public ArrayList<OfflineMapCity> getValidCities() {
		synchronized (this.provinces) {
			ArrayList<OfflineMapCity> cityList = new ArrayList<OfflineMapCity>();
			for (OfflineMapProvince province : this.provinces) {
				if (province == null) {
					continue;
				}
				Iterator<OfflineMapCity> cityList2 = province.getCityList()
						.iterator();
				while (cityList2.hasNext()) {
					OfflineMapCity city = cityList2.next();
					if (isValidState(city.getState())) {
						cityList.add(city);
					}
				}
			}
			return cityList;
		}
	}

	/**
	 * Looks across all provinces for the first city whose trimmed pinyin equals the task's trimmed
	 * pinyin; if none matches, nothing changes.
	 */
	public void applyTaskUpdate(az task) {
		String cityPinyin = task.getPinyin();
		synchronized (this.provinces) {
			Iterator<OfflineMapProvince> provinceList = this.provinces
					.iterator();
			while (provinceList.hasNext()) {
				OfflineMapProvince province = provinceList.next();
				if (province == null) {
					continue;
				}
				Iterator<OfflineMapCity> cityList = province.getCityList()
						.iterator();
				while (cityList.hasNext()) {
					OfflineMapCity city = cityList.next();
					if (city
							.getPinyin().trim()
							.equals(cityPinyin.trim())) {
						// The city is updated before its province because updateProvince calls
						// isProvinceComplete, which reads the city states that updateCity has just
						// set.
						updateCity(task, city);
						updateProvince(task, province);
						// only the first matching city is updated
						return;
					}
				}
			}
		}
	}

	/**
	 * Returns the first city whose code equals the argument exactly; null or empty input returns
	 * null without taking the lock.
	 */
	public OfflineMapCity getCityByCode(String code) {
		if ((code == null) || ("".equals(code))) {
			return null;
		}
		synchronized (this.provinces) {
			Iterator<OfflineMapProvince> provinceGroup = this.provinces
					.iterator();
			while (provinceGroup.hasNext()) {
				OfflineMapProvince province = provinceGroup.next();
				Iterator<OfflineMapCity> provinceList = province.getCityList()
						.iterator();
				while (provinceList.hasNext()) {
					OfflineMapCity city = provinceList.next();
					if (city.getCode().equals(code)) {
						return city;
					}
				}
			}
			return null;
		}
	}

	/**
	 * Callers can iterate the returned copy without holding the lock.
	 */
	public ArrayList<OfflineMapProvince> getProvinces() {
		ArrayList<OfflineMapProvince> cities = new ArrayList<OfflineMapProvince>();
		synchronized (this.provinces) {
			for (OfflineMapProvince province : this.provinces) {
				cities.add(province);
			}
		}
		return cities;
	}

	public ArrayList<OfflineMapCity> getAllCities() {
		ArrayList<OfflineMapCity> cityList = new ArrayList<OfflineMapCity>();
		synchronized (this.provinces) {
			Iterator<OfflineMapProvince> provinceGroup = this.provinces
					.iterator();
			while (provinceGroup.hasNext()) {
				OfflineMapProvince province = provinceGroup.next();
				Iterator<OfflineMapCity> provinceList = province.getCityList()
						.iterator();
				while (provinceList.hasNext()) {
					OfflineMapCity city = provinceList.next();
					cityList.add(city);
				}
			}
			return cityList;
		}
	}

	/**
	 * Reads the new state from the task and handles two cases; any other state leaves the province
	 * untouched.
	 */
	public final void updateProvince(az task, OfflineMapProvince province) {
		int state = task.丨丨LLlI1().I丨L();
		// State 6 resets the province to progress 0, queues a task for it and drops its stored
		// JSON entry; failures there are only printed.
		if (state == 6) {
			province.setState(state);
			province.setCompleteCode(0);
			enqueueTask(new OfflineMapDownloadTask(province,
					this.context));
			try {
				OfflineMapJsonStore.removeProvince(province.getProvinceCode(), this.context);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (isDownloading(state)) {
			// The province takes state 4 only when every one of its cities is already in state 4.
			// Example: of three cities two are at 4 and updateCity has just set the third to 4, so
			// the check passes.
			if (isProvinceComplete(province)) {
				OfflineMapDownloadTask provinceTask;
				// Equal pinyin means the task covered the province as a whole, so its version,
				// URL, progress, download info and code carry over; otherwise the province is
				// marked 100 because all its cities are done.
				if (task.getPinyin().equals(province.getPinyin())) {
					province.setState(state);
					province.setCompleteCode(task.getcompleteCode());
					province.setVersion(task.getVersion());
					province.setUrl(task.getUrl());
					provinceTask = new OfflineMapDownloadTask(
							province, this.context);
					provinceTask.setDownloadInfo(task.丨l丨());
					provinceTask.setCode(task.getCode());
				} else {
					province.setState(state);
					province.setCompleteCode(100);
					provinceTask = new OfflineMapDownloadTask(
							province, this.context);
				}
				// Persists the province JSON and then refreshes its entry in the queue.
				provinceTask.saveJsonToFile();
				saveTask(provinceTask);
				OfflineMapJsonStore.log("saveJSONObjectToFile  province "+provinceTask.getJsonString());
			}
		}
	}

	/**
	 * After the branch chosen from the task's state object, the numeric state and progress are
	 * always copied to the city.
	 */
	public final void updateCity(az task, OfflineMapCity city) {
		int state = task.丨丨LLlI1().I丨L();
		if (task.丨丨LLlI1().equals(task.IL1Iii_3)) {
			enqueueTask(task.iI1i丨I());
		} else {
			if (task.丨丨LLlI1().equals(task.l丨Li1LL)) {
				OfflineMapJsonStore.log("saveJSONObjectToFile  CITY "+task.getCity());
			    // Leftover partial downloads for this adcode are removed before the city's JSON is
			    // saved.
			    deleteTempFiles(task);
				task.iI1i丨I().saveJsonToFile();
			}
			// The queue is updated unless needsRedownload returns false, which limits writes while
			// the state is 1.
			if (needsRedownload(task.getcompleteCode(), task.丨丨LLlI1()
					.I丨L())) {
				saveTask(task.iI1i丨I());
			}
		}
		city.setState(state);
		city.setCompleteCode(task.getcompleteCode());
	}

	/**
	 * Copies only descriptive fields, so the state, progress and city list of dest are kept.
	 */
	public final void copyProvinceInfo(OfflineMapProvince dest,
			OfflineMapProvince src) {
		dest.setUrl(src.getUrl());
		dest.setVersion(src.getVersion());
		dest.setSize(src.getSize());
		dest.setPinyin(src.getPinyin());
		dest.setJianpin(src.getJianpin());
	}

	/**
	 * listFiles returns null when the directory is missing or unreadable, hence the early return.
	 * A file is deleted when its name contains the task's adcode and ends with .zip.tmp.dt; the
	 * result of delete is ignored.
	 */
	public final void deleteTempFiles(az task) {
		File[] files = new File(OfflineMapPathUtil.getOfflineMapDir(this.context))
				.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (((file.isFile()) && (file.exists()))
					&& ((file.getName().contains(task.getAdcode())) && (file
							.getName().endsWith(".zip.tmp.dt")))) {
				file.delete();
			}
		}
	}

	public final void enqueueTask(OfflineMapDownloadTask task) {
		if (this.taskQueue == null) {
			return;
		}
		this.taskQueue.add(task);
	}

	/**
	 * Null gives false, while a province with an empty city list gives true because no city fails
	 * the state 4 check.
	 */
	public final boolean isProvinceComplete(OfflineMapProvince pro) {
		if (pro == null) {
			return false;
		}
		for (OfflineMapCity city : pro.getCityList()) {
			if (city.getState() != 4) {
				return false;
			}
		}
		return true;
	}

	/**
	 * With an empty store the incoming provinces are added as they are. Otherwise only existing
	 * provinces and cities are refreshed: each is matched to the first incoming entry by pinyin
	 * and gets its descriptive fields, and entries on either side without a match are neither
	 * added nor removed. State and progress are not copied, so download status survives a
	 * catalogue refresh.
	 */
	public void mergeProvinces(List<OfflineMapProvince> provinces) {
		synchronized (this.provinces) {
			if (this.provinces.size() > 0) {
				for (int i = 0; i < this.provinces.size(); i++) {
					OfflineMapProvince dstProvince = this.provinces.get(i);
					Iterator<OfflineMapProvince> it = provinces.iterator();
					OfflineMapProvince thisProvince = null;
					while (it.hasNext()) {
						OfflineMapProvince newProvince = it.next();
						// the nationwide overview map is also matched by its special codes
						if ((dstProvince.getPinyin().equals(newProvince
								.getPinyin()))
								|| (((dstProvince.getPinyin().equals("quanguogaiyaotu")) || (dstProvince.getProvinceCode().equals("000001"))
										|| (dstProvince.getProvinceCode()
												.equals("100000")))
												&& (newProvince.getPinyin().equals("quanguogaiyaotu")))) {
							thisProvince = newProvince;
							break;
						}
					}
					OfflineMapProvince thisProvinceX = null;
					if (thisProvince != null) {
						thisProvinceX = thisProvince;
					}
					if (thisProvinceX != null) {
						// When the match came through the special codes, this also sets the stored
						// province's pinyin to the incoming one.
						copyProvinceInfo(dstProvince, thisProvinceX);
						ArrayList<OfflineMapCity> dCity = dstProvince
								.getCityList();
						ArrayList<OfflineMapCity> tCity = thisProvinceX
								.getCityList();
						for (int j = 0; j < dCity.size(); j++) {
							OfflineMapCity dstCity = dCity.get(j);
							Iterator<OfflineMapCity> it2 = tCity.iterator();
							OfflineMapCity thisCity = null;
							while (it2.hasNext()) {
								OfflineMapCity newCity = it2.next();
								if (dstCity.getPinyin().equals(
										newCity.getPinyin())) {
									thisCity = newCity;
									break;
								}
							}
							OfflineMapCity thisCityX = null;
							if (thisCity != null) {
								thisCityX = thisCity;
							}
							// A city without an incoming counterpart keeps its old fields.
							if (thisCityX == null) {
								continue;
							}
							copyCityInfo(dstCity, thisCityX);
						}
					}
				}
			} else {
				for (OfflineMapProvince p : provinces) {
					this.provinces.add(p);
				}
			}
		}
	}

	/**
	 * States 4 and 7 count as finished; neither passes isValidState, so for the same states this
	 * list and getValidCities share no city.
	 */
	public ArrayList<OfflineMapCity> getFinishedCities() {
		synchronized (this.provinces) {
			ArrayList<OfflineMapCity> cityList = new ArrayList<OfflineMapCity>();
			for (OfflineMapProvince province : this.provinces) {
				if (province == null) {
					continue;
				}
				Iterator<OfflineMapCity> it = province.getCityList().iterator();
				while (it.hasNext()) {
					OfflineMapCity city = it.next();
					if ((city.getState() == 4)
							|| (city.getState() == 7)) {
						cityList.add(city);
					}
				}
			}
			return cityList;
		}
	}

	/**
	 * Same finished rule as getFinishedCities, applied to each province's own state.
	 */
	public ArrayList<OfflineMapProvince> getFinishedProvinces() {
		synchronized (this.provinces) {
			ArrayList<OfflineMapProvince> cityList = new ArrayList<OfflineMapProvince>();
			for (OfflineMapProvince province : this.provinces) {
				if ((province == null)
						|| ((province.getState() != 4)
								&& (province.getState() != 7))) {
					continue;
				}
				cityList.add(province);
			}
			return cityList;
		}
	}

	public final void copyCityInfo(OfflineMapCity dest, OfflineMapCity src) {
		dest.setUrl(src.getUrl());
		dest.setVersion(src.getVersion());
		dest.setSize(src.getSize());
		dest.setCode(src.getCode());
		dest.setPinyin(src.getPinyin());
		dest.setJianpin(src.getJianpin());
	}

	/**
	 * Both names are trimmed and compared case-insensitively; the first match in list order wins.
	 */
	public OfflineMapCity getCityByName(String name) {
		if ((name == null) || ("".equals(name))) {
			return null;
		}
		synchronized (this.provinces) {
			Iterator<OfflineMapProvince> provinceGroup = this.provinces
					.iterator();
			while (provinceGroup.hasNext()) {
				OfflineMapProvince province = provinceGroup.next();
				Iterator<OfflineMapCity> provinceList = province.getCityList()
						.iterator();
				while (provinceList.hasNext()) {
					OfflineMapCity city = provinceList.next();
					if (city.getCity().trim().equalsIgnoreCase(name.trim())) {
						return city;
					}
				}
			}
			return null;
		}
	}

	/**
	 * Same matching as getCityByName, applied to province names.
	 */
	public OfflineMapProvince getProvinceByName(String name) {
		if ((name == null) || ("".equals(name))) {
			return null;
		}
		synchronized (this.provinces) {
			for (OfflineMapProvince province : this.provinces) {
				if (province.getProvinceName().trim()
						.equalsIgnoreCase(name.trim())) {
					return province;
				}
			}
			return null;
		}
	}

	/**
	 * The null check matters because synchronizing on a null reference throws a
	 * NullPointerException.
	 */
	public void clearProvinces() {
		if (this.provinces == null) {
			return;
		}
		synchronized (this.provinces) {
			this.provinces.clear();
		}
	}

	/**
	 * A null task or a cleared queue makes this a no-op.
	 */
	public final void saveTask(OfflineMapDownloadTask task) {
		if ((this.taskQueue == null) || (task == null)) {
			return;
		}
		this.taskQueue.update(task);
	}

	public ArrayList<OfflineMapProvince> getValidProvinces() {
		synchronized (this.provinces) {
			ArrayList<OfflineMapProvince> provinceList = new ArrayList<OfflineMapProvince>();
			for (OfflineMapProvince province : this.provinces) {
				if ((province == null) || (!isValidState(province.getState()))) {
					continue;
				}
				provinceList.add(province);
			}
			return provinceList;
		}
	}

	// while unzipping, progress is only saved near the start and the end
	public final boolean needsRedownload(int newCompleted, int state) {
		// True for any state other than 1, and for state 1 only when progress is at most 2 or at
		// least 98. Example: state 1 at 50 gives false, and at 98 gives true.
		return ((state != 1) || ((newCompleted <= 2) || (newCompleted >= 98)));

	}

	/**
	 * True only for state 4, the same value isProvinceComplete requires of every city.
	 */
	public final boolean isDownloading(int state) {
		return state == 4;
	}

	/**
	 * Accepts -1, 0, 1, 2, 3, 101, 102 and 103; any other state, such as 4, 6 or 7, is rejected.
	 */
	public boolean isValidState(int state) {
		return (state == 0) || (state == 2) || (state == 3)
				|| (state == 1) || (state == 102)
				|| (state == 101) || (state == 103)
				|| (state == -1);
	}
}
