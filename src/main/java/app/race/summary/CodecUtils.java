/*
 * Static helpers of several kinds. One group keeps the lap, snapshot and split lists of a
 * SplitsViewModel in time order and moves entries between them, raising or lowering the matching
 * page counters and selector with each change. Another reads varint, fixed-width and
 * length-prefixed fields from byte arrays; readers such as readVarint32 and readBytesField return
 * the next position and leave the decoded value in the passed helper object. Parcel fields are
 * written as an int header holding id and size, plus an extra size int for large or back-patched
 * fields, so writePlaceholderHeader must be followed by finishWriteHeader, and readers jump to
 * start plus size. The rest covers Task waits, thread and argument checks, SQLite table checks, a
 * line chart setup, animation helpers and device checks cached in static fields.
 */
package app.race.summary;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.PorterDuff;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewAnimationUtils;

import app.stopwatch.loader.LoadDetailsTask;
import app.race.active.ActiveRace;
import app.race.opponent.Opponent;
import app.race.opponentinfo.OpponentInfo;
import app.race.timer.TimerView;
import app.cache.event.CacheEvent;
import app.cache.page.CachedPage;
import app.race.timed.TimedResult;
import app.cache.slot.SlotAllocator;
import app.race.marker.Timed;
import app.cache.record.CacheRecord;
import app.cache.snapshot.SnapshotRecord;
import app.race.sort2.ResultComparator;
import app.race.sort2.ValueComparator;
import app.splits.viewmodel.SplitsViewModel;
import app.timer.select.Selector;
import app.stopwatch.helper.StopwatchHelper;

import c.c.a.a.e.j;
import c.d.a.b.d.n.o;
import c.d.a.b.g.e.c2;
import c.d.a.b.g.e.c4;
import c.d.a.b.g.e.e2;
import c.d.a.b.g.e.f4;
import c.d.a.b.g.e.g5;
import c.d.a.b.g.e.i1;
import c.d.a.b.g.e.i5;
import c.d.a.b.g.e.i6;
import c.d.a.b.g.e.o6;
import c.d.a.b.g.e.r2;
import c.d.a.b.g.e.s2;
import c.d.a.b.g.e.t5;
import c.d.a.b.g.e.v3;
import c.d.a.b.g.e.x3;
import c.d.a.b.g.e.y3;
import c.d.a.b.g.e.z1;
import c.d.a.b.h.a.ca;
import c.d.a.b.h.a.z3;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.Task;
import c.d.a.b.j.h;
import c.d.a.b.j.i;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.circularreveal.CircularRevealWidget;
import androidx.appcompat.content.res.AppCompatResources;

import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;
import com.github.mikephil.charting.charts.LineChart;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class CodecUtils {

	/**
	 * Null until isWatchDevice first runs. After that it holds the answer for the rest of the
	 * process, so later calls never query the package manager again.
	 */
	public static Boolean isWatch;

	/**
	 * Records one new lap result. The lap is placed in timeLaps by time, and then the race result,
	 * the lap page count, a new CacheEvent in lapSplits and in the event store, and the selector
	 * count each grow by one.
	 */
	public static void addTimelineEntry(SplitsViewModel vm, TimedResult athlete) {
		insertSortedItem(athlete, vm.timeLaps);
		vm.addRaceResult(athlete);
		vm.lapState.addPage();
		CacheEvent cacheEvent = new CacheEvent(vm, athlete);
		vm.lapSplits.add(cacheEvent);
		vm.addCacheEvent(cacheEvent);
		vm.athleteSelector.increment();
	}

	/**
	 * For each opponent, its laps (those whose rank equals the opponent number, in ValueComparator
	 * order) are numbered from 1, and bestTime is set to the gap from the previous lap. For
	 * example, sorted times 60000, 125000 and 185000 get laps 1, 2 and 3 and bestTime 60000, 65000
	 * and 60000. Opponents without laps are skipped.
	 */
	public static void assignLapIndices(List<OpponentInfo> model, List<TimedResult> athleteLaps) {
		for(OpponentInfo athleteInfo : model) {
			List<TimedResult> athleteSpecificList = collectMatchingEntries(athleteInfo, athleteLaps);
			if(!athleteSpecificList.isEmpty()){
				int index = 0;
				for(TimedResult lap: athleteSpecificList) {
					if(index == 0) {
						lap.laps = 1;
						lap.bestTime = lap.time;
					}else {
						// The previous entry was updated in the prior pass of this loop, so its
						// laps value is already the new number and the count goes up by one per
						// lap.
						TimedResult previous = athleteSpecificList.get(index-1);
						lap.bestTime = lap.time-previous.time;
						lap.laps = previous.laps+1;
					}
					index++;
				}
			}
		}
	}

	/**
	 * A thread with no Looper gets null from myLooper, which never equals the main Looper, so such
	 * a thread passes this check.
	 */
	public static void checkNotMainThread(String errorMessage) {
		boolean isMainThread = Looper.getMainLooper() == Looper.myLooper();
		if (isMainThread) {
			throw new IllegalStateException(errorMessage);
		}
	}

	/**
	 * Does nothing unless both athleteTeams and sessionTimes have entries. Builds a lap from the
	 * first team and the first split, adds it as a timeline entry, and then removes split 0 and
	 * toggles team 0.
	 */
	public static void addInitialSegment(SplitsViewModel vm) {
		if (!vm.athleteTeams.isEmpty() && !vm.sessionTimes.isEmpty()) {
			final SlotAllocator allocator = new SlotAllocator();
			allocator.entries = vm.timeLaps;
			allocator.source = vm.athleteTeams.get(0);
			allocator.clock = vm.sessionTimes.get(0);
			// acquire() runs before removeItemAt, so the allocator still sees split 0. If the
			// removal came first, the clock reference would point to a split that has already left
			// the list.
			addTimelineEntry(vm, allocator.acquire());
			removeItemAt(vm, 0);
			StopwatchHelper.toggleItemAt(0, vm.athleteTeams, vm.timerState);
		}
	}

	/**
	 * index must be inside sessionTimes, because get throws otherwise. A successful select is
	 * paired with openPage, and unmarkItem and removeItemAt call closePage, so splitState keeps
	 * count of the selected splits.
	 */
	public static boolean completeItem(SplitsViewModel vm, int index) {
		final CacheRecord athlete = vm.sessionTimes.get(index);
		// Returns false and changes nothing when the entry is already selected.
		if (!athlete.selected) {
			vm.sessionTimes.get(index).select(true);
			vm.splitState.openPage();
			return true;
		}
		return false;
	}

	/**
	 * Places newItem before the first item with a strictly greater time. Equal times therefore go
	 * after the existing ones, for example a new 20 in times [10, 20, 20, 30] lands at index 3.
	 * The list is expected to be sorted ascending already. The returned value is the index where
	 * the item now sits.
	 */
	public static int insertSortedItem(TimedResult newItem, List<TimedResult> items) {
		//Put at start of list if it is empty
		if (items.isEmpty()) {
			items.add(newItem);
			return 0;
		}

		int index = 0;
		// Adding inside a for-each loop would break its iterator on the next step, but the return
		// right after the add ends the loop first.
		for (Timed itemAtIndex : items) {
			if (itemAtIndex.getTime() > newItem.time) {
				items.add(index, newItem);
				return index;
			}
			index++;
		}

		//Put at end of list if there were no other items bigger than the new item
		index = items.size();
		items.add(newItem);

		return index;
	}

	/**
	 * Returns true only on a watch. On SDK below 24 every watch gives true. From SDK 24 the device
	 * also needs the "cn.google" system feature and an SDK below 26. For example, a watch on SDK
	 * 25 with the feature gives true, and any watch on SDK 26 gives false.
	 */
	@TargetApi(26)
	public static boolean isCnGoogleDevice(Context context) {
		if (isWatchDevice(context)) {
			if (Build.VERSION.SDK_INT >= 24) {
				if (cnGoogleCache == null) {
					cnGoogleCache = isLollipopOrLater() && context.getPackageManager().hasSystemFeature("cn.google");
				}
				if (!cnGoogleCache || isOreoOrLater()) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Null until isCnGoogleDevice runs on a watch with SDK 24 or above. After that the feature
	 * lookup is reused for the process.
	 */
	public static Boolean cnGoogleCache;

	/**
	 * Returns the indices of entries that were newly selected; entries already selected are skipped.
	 */
	public static List<Integer> markAllDone(SplitsViewModel vm) {
		List<Integer> markedIndices = new ArrayList<>();

		int idx = 0;
		for (final CacheRecord athlete : vm.sessionTimes) {
			if (!athlete.selected) {
				athlete.select(true);
				// Each entry that is newly selected opens exactly one page, so splitState goes up
				// by the size of the returned list.
				vm.splitState.openPage();
				markedIndices.add(idx);
			}
			idx++;
		}
		return markedIndices;
	}

	/**
	 * The same ordered insertion as the TimedResult overload, used for split records. Equal times
	 * go after the existing ones, and the return value is the new record's index in items.
	 */
	public static int insertSortedItem(CacheRecord newItem, List<CacheRecord> items) {
		//Put at start of list if it is empty
		if (items.isEmpty()) {
			items.add(newItem);
			return 0;
		}

		//Find place where to put the new item in between the other items
		int index = 0;
		for (Timed itemAtIndex : items) {
			if (itemAtIndex.getTime() > newItem.time) {
				items.add(index, newItem);
				return index;
			}
			index++;
		}

		//Put at end of list if there were no other items bigger than the new item
		index = items.size();
		items.add(newItem);

		return index;
	}

	/**
	 * Reads a varint length into helper.a, and then decodes that many bytes after it through
	 * o6.a.b into helper.c. For example, a length byte of 3 at position 10 covers bytes 11 to 13
	 * and returns 14. A negative length throws. A zero length stores "" without calling the
	 * decoder.
	 */
	public static int readStringValue(final byte[] data, int position, final r2 helper)
			throws f4 {
		position = readVarint32(data, position, helper);
		final int length = helper.a;
		if (length < 0) {
			throw f4.b();
		} else if (length == 0) {
			helper.c = "";
			return position;
		} else {
			helper.c = o6.a.b(data, position, length);
			return position + length;
		}
	}

	/**
	 * Numbers laps the same way as assignLapIndices, but matches each lap's rank directly against
	 * Opponent.number with no cast.
	 */
	public static void assignLapIndicesSimple(List<Opponent> model, List<TimedResult> rawLaps) {
		for (Opponent athleteInfo : model) {
			List<TimedResult> athleteSpecificList = collectMatchingEntries(athleteInfo, rawLaps);
			if (!athleteSpecificList.isEmpty()) {
				int index = 0;
				for (TimedResult lap : athleteSpecificList) {
					if (index == 0) {
						lap.laps = 1;
						lap.bestTime = lap.time;
					} else {
						TimedResult previous = athleteSpecificList.get(index - 1);
						lap.bestTime = lap.time - previous.time;
						lap.laps = previous.laps + 1;
					}
					index++;
				}
			}
		}
	}

	public static void removeItemAt(SplitsViewModel vm, int index) {
		// A null or empty list makes the call a no-op. Otherwise index must be valid, and the
		// record is passed to updateCacheRecord before it leaves the list.
		if(vm.sessionTimes != null && !vm.sessionTimes.isEmpty()) {
			CacheRecord athlete = vm.sessionTimes.get(index);
			// The selection count is lowered when the removed entry is selected, keeping splitState
			// in step with the list. index must be valid whenever the list is non-empty.
			if (athlete.selected) {
				vm.splitState.closePage();
			}
			vm.updateCacheRecord(athlete);
			vm.sessionTimes.remove(index);
			vm.splitState.removePage();
		}
	}

	/**
	 * Finds the first snapshot whose pageId equals event.pageId and copies it into sessionTimes by
	 * time. It then removes the snapshot from timeSplits and adjusts countState. Returns the
	 * copy's position in sessionTimes, or -1 when no snapshot matches, in which case nothing
	 * changes.
	 */
	public static int removeTimelineEntry(SplitsViewModel vm, CacheEvent event) {
		int index = 0;
		for (SnapshotRecord delayedSegment : vm.timeSplits) {
			if (delayedSegment.pageId == event.pageId) {
				CacheRecord segment = new CacheRecord(delayedSegment);
				int position = insertSortedItem(segment, vm.sessionTimes);
				vm.splitState.addPage();
				vm.addCacheRecord(segment);
				//Remove the matched snapshot since it has just been transferred into the split list
				if (vm.timeSplits != null && !vm.timeSplits.isEmpty()) {
					// index has been counted alongside the loop, so it is the matched snapshot's
					// own position. Removing it during iteration is harmless because the method
					// returns right after.
					SnapshotRecord athlete = vm.timeSplits.get(index);
					if (athlete.selected) {
						vm.countState.closePage();
					}
					vm.updateSnapshotRecord(athlete);
					vm.timeSplits.remove(index);
					vm.countState.removePage();
				}
				return position;
			}
			index++;
		}
		return -1;
	}

	/**
	 * Blocks until the task is complete.
	 *
	 * <p>If the task completes successfully, the result will be returned. If the task
	 * fails, an {@link ExecutionException} will be thrown. If the current thread is interrupted while
	 * waiting for completion, an {@link InterruptedException} will be thrown.
	 */
	public static <TResult> TResult awaitTask(Task<TResult> task)
			throws InterruptedException, ExecutionException {
		// Blocking the main thread is refused at once, before the task is even checked for null.
		checkNotMainThread("Must not be called on the main application thread");
		checkNotNullWithMessage(task, "Task must not be null");
		// A task that has already finished is answered at once, without registering anything.
		if (task.isComplete()) {
			return getTaskResult(task);
		}

		// One listener object is registered for success, failure and cancellation before waiting.
		// The outcome is then read back from the task itself through getTaskResult, not from the
		// listener.
		i onCompleteListener = new i(null);
		task.addOnSuccessListener(h.a, (OnSuccessListener<TResult>) onCompleteListener);
		task.addOnFailureListener(h.a, (OnFailureListener) onCompleteListener);
		task.addOnCanceledListener(h.a, (OnCanceledListener) onCompleteListener);
		onCompleteListener.a.await();
		return getTaskResult(task);
	}

	/**
	 * Unlike completeItem and unmarkItem, this checks bounds. A null list, a negative index or an
	 * index past the end gives false instead of throwing.
	 */
	public static boolean isItemDone(SplitsViewModel vm, int index) {
		if(vm.sessionTimes != null && index > -1 && !vm.sessionTimes.isEmpty() && index<vm.sessionTimes.size()) {
			return vm.sessionTimes.get(index).selected;
		}
		return false;
	}

	/**
	 * On SDK below 20 the answer is false, because the && short-circuits and the feature lookup
	 * never runs. The first answer is cached in isWatch.
	 */
	@TargetApi(20)
	public static boolean isWatchDevice(Context context) {
		if (isWatch == null) {
			isWatch = Build.VERSION.SDK_INT >= 20 && context.getPackageManager().hasSystemFeature("android.hardware.type.watch");
		}
		return isWatch;
	}

	/**
	 * Counts laps whose rank equals the opponent number. model must really be an Opponent, or the
	 * cast throws ClassCastException.
	 */
	public static int countMatchingLaps(OpponentInfo model, List<TimedResult> laps) {
		int laps1 = 0;
		for(TimedResult lap: laps) {
			if(lap.rank == ((Opponent) model).number) {
				laps1++;
			}
		}
		return laps1;
	}

	/**
	 * Blocks until the task is complete.
	 *
	 * <p>If the task completes successfully, the result will be returned. If the task
	 * is canceled, an {@link CancellationException} will be thrown. If the task fails, an {@link
	 * ExecutionException} will be thrown. If the current thread is interrupted while waiting for
	 * completion, an {@link InterruptedException} will be thrown.
	 *
	 * @param timeout The maximum time to wait.
	 * @param unit    The unit of time for {@code timeout}. See {@link TimeUnit}.
	 */
	public static <TResult> TResult awaitTaskWithTimeout(
			Task<TResult> task, long timeout, TimeUnit unit)
			throws InterruptedException, ExecutionException, TimeoutException {
		checkNotMainThread("Must not be called on the main application thread");
		checkNotNullWithMessage(task, "Task must not be null");
		checkNotNullWithMessage(unit, "TimeUnit must not be null");
		if (task.isComplete()) {
			return getTaskResult(task);
		}

		i onCompleteListener = new i(null);
		task.addOnSuccessListener(h.a, (OnSuccessListener<TResult>) onCompleteListener);
		task.addOnFailureListener(h.a, (OnFailureListener) onCompleteListener);
		task.addOnCanceledListener(h.a, (OnCanceledListener) onCompleteListener);
		if (onCompleteListener.a.await(timeout, unit)) {
			return getTaskResult(task);
		}
		throw new TimeoutException("Timed out waiting for Task");
	}

	/**
	 * Reads the object header int and gets the size through readHeaderSize. For a placeholder
	 * header this consumes a second int, so start is taken after it. The header's low 16 bits must
	 * equal the marker that beginObjectHeader writes. The end is start plus size, and it is
	 * rejected if it wraps below start or passes dataSize. The result is meant for
	 * checkEndPosition once the fields are read.
	 */
	public static int readSizedObjectEnd(Parcel parcel) {
		final int headerSize = parcel.readInt();
		final int innerLocation = readHeaderSize(parcel, headerSize);
		final int start = parcel.dataPosition();
		if ((65535 & headerSize) != 20293) {
			String hexString = String.valueOf(Integer.toHexString(headerSize));
			// The hex form of the whole header goes into the message, so a wrong marker can be
			// seen in the exception text.
			throw new c.d.a.b.d.n.t.b_2(hexString.length() != 0 ? "Expected object header. Got 0x".concat(hexString) : new String("Expected object header. Got 0x"), parcel);
		}
		final int end = innerLocation + start;
		if (end < start || end > parcel.dataSize()) {
			throw new c.d.a.b.d.n.t.b_2(new StringBuilder(54).append("Size read is invalid start=").append(start).append(" end=").append(end).toString(), parcel);
		}
		return end;
	}

	/**
	 * Returns the result of the task.
	 *
	 * @throws ExecutionException If the task failed.
	 */
	public static <TResult> TResult getTaskResult(Task<TResult> task) throws ExecutionException {
		// Success is checked first, then cancellation, so a cancelled task reports
		// CancellationException rather than ExecutionException.
		if (task.isSuccessful()) {
			return task.getResult();
		}

		// A task that did not succeed was either canceled or failed.
		if (task.isCanceled()) {
			throw new CancellationException("Task is already canceled");
		}
		throw new ExecutionException(task.getException());
	}

	/**
	 * Compares the calling thread's Looper with the handler's. A thread without a Looper fails
	 * unless the handler's Looper is also null.
	 */
	public static void checkHandlerThread(Handler handler) {
		if (Looper.myLooper() != handler.getLooper()) {
			throw new IllegalStateException("Must be called on the handler thread");
		}
	}

	/**
	 * The reverse of checkNotMainThread: any thread other than the main one throws, including
	 * threads with no Looper.
	 */
	public static void checkMainThread(String errorMessage) {
		boolean isMainThread = Looper.getMainLooper() == Looper.myLooper();
		if (!isMainThread) {
			throw new IllegalStateException(errorMessage);
		}
	}

	/**
	 * Delegates to LibraryVersionComponent.create, which pairs a library name with its version as
	 * a component.
	 */
	public static com.google.firebase.components.Component<?> buildInstanceComponent(String name, String version) {
		return com.google.firebase.platforminfo.LibraryVersionComponent.create(name, version);
	}

	/**
	 * Needs at least two selected entries, otherwise get(1) throws. All selected entries are unmarked,
	 * and a new segment goes midway between the first two: times 40000 and 50000 give 45000.
	 */
	public static List<Integer> splitLongestSegment(SplitsViewModel vm) {
		List<CacheRecord> dirties = new ArrayList<>();
		List<Integer> positions = new ArrayList<>();

		int idx = 0;

		for (CacheRecord segment: vm.sessionTimes) {
			if(segment.selected) {
				// unmarkItem changes only the selected flag and splitState, not the list, so
				// unmarking during the for-each loop is allowed.
				unmarkItem(vm, idx);
				dirties.add(segment);
			}
			idx++;
		}

		CacheRecord seg1 = dirties.get(0);
		CacheRecord seg2 = dirties.get(1);
		// Both times are long, so the sum cannot overflow for normal time values. Integer division
		// rounds toward zero, for example 40001 and 50000 give 45000.
		long groundTime = (seg1.time+seg2.time)/2;

		//Create new segment and place within timeframe
		CacheRecord newSegment = new CacheRecord(vm, groundTime);
		int position = insertSortedItem(newSegment, vm.sessionTimes);
		vm.splitState.addPage();
		CacheEvent event = new CacheEvent(vm, newSegment);
		vm.lapSplits.add(event);
		vm.athleteSelector.increment();

		//Add a lap
		vm.addSessionLap(newSegment, event);

		// The originals are looked up again after the insertion, because the new record may have
		// moved them. For example, originals at 2 and 3 with the new record at 3 leave the second
		// original at 4.
		int seg1Pos = vm.sessionTimes.indexOf(dirties.get(0));
		int seg2Pos = vm.sessionTimes.indexOf(dirties.get(1));

		// The list order is: new record's position, first original, second original.
		Collections.addAll(positions, position, seg1Pos, seg2Pos);

		return positions;
	}

	/**
	 * Builds a new list, so athleteLaps itself is neither reordered nor changed. Only the matching
	 * laps are sorted, with ValueComparator.
	 */
	public static List<TimedResult> collectMatchingEntries(Opponent model, List<TimedResult> athleteLaps) {
		List<TimedResult> athleteSpecificList = new ArrayList<>();
		for(TimedResult lap: athleteLaps) {
			if(lap.rank == model.number) {
				athleteSpecificList.add(lap);
			}
		}

		Collections.sort(athleteSpecificList, new ValueComparator());
		return athleteSpecificList;
	}

	public static List<TimedResult> collectMatchingEntries(OpponentInfo model, List<TimedResult> athleteLaps) {
		List<TimedResult> athleteSpecificList = new ArrayList<>();
		for(TimedResult lap: athleteLaps) {
			// The OpponentInfo argument is cast to Opponent to reach number, so it must be an
			// Opponent or a ClassCastException follows.
			if(lap.rank == ((Opponent) model).number) {
				athleteSpecificList.add(lap);
			}
		}

		Collections.sort(athleteSpecificList, new ValueComparator());
		return athleteSpecificList;
	}

	/**
	 * The mirror of completeItem. It unselects only a selected record and closes one splitState
	 * page for it, returns false otherwise, and throws on an out-of-range index.
	 */
	public static boolean unmarkItem(SplitsViewModel vm, int index) {
		final CacheRecord athlete = vm.sessionTimes.get(index);
		if (athlete.selected) {
			vm.sessionTimes.get(index).select(false);
			vm.splitState.closePage();
			return true;
		}
		return false;
	}

	/**
	 * Finds the first lap whose count equals event.pageId, copies it into sessionTimes by time,
	 * and then removes that lap from timeLaps with lapState adjusted. Returns the copy's position,
	 * or -1 with no change when nothing matches.
	 */
	public static int addLapEntryAt(SplitsViewModel vm, CacheEvent event) {
		int idx = 0;
		for (TimedResult lap : vm.timeLaps) {
			if(lap.count == event.pageId) {
				CacheRecord segment = new CacheRecord(lap);
				int position = insertSortedItem(segment, vm.sessionTimes);
				vm.splitState.addPage();
				vm.addCacheRecord(segment);
				//Remove the matched lap from the lap list since it has just been transferred into the split list
				if(vm.timeLaps != null && !vm.timeLaps.isEmpty()) {
					TimedResult lap2 = vm.timeLaps.get(idx);
					if(lap2.selected) {
						vm.lapState.closePage();
					}
					// addItemLap receives the lap before it leaves timeLaps. idx is its own
					// position, because it was counted alongside the loop.
					vm.addItemLap(lap2);
					vm.timeLaps.remove(idx);
					vm.lapState.removePage();
				}
				return position;
			}
			idx++;
		}
		return -1;
	}

	public static void queueDataLoad(AppRoomDatabase db, SplitsViewModel vm, ActiveRace race) {
		int raceNo = race.number;
		// The task gets the race number and the race itself. After execute returns, sessionTimes
		// is sorted with ResultComparator whenever it has entries.
		db.execute(new LoadDetailsTask(db, raceNo, race, vm));
		// The details are loaded on the calling thread, as every execute call runs, and are sorted
		// right away.
		if(vm.sessionTimes!=null && !vm.sessionTimes.isEmpty()) {
			Collections.sort(vm.sessionTimes, new ResultComparator());
		}
	}

	/**
	 * Stores the time since the current split, for example 95000 minus 60000 gives 35000. The
	 * record is appended at the end of sessionTimes, not placed by time.
	 */
	public static void addItemAt(SplitsViewModel vm, long splitTime) {
		long difference = splitTime-vm.currentSplit.elapsedMillis;
		CacheRecord newSegment = new CacheRecord(vm, difference);
		vm.sessionTimes.add(newSegment);
		vm.splitState.addPage();
		CacheEvent event = new CacheEvent(vm, newSegment);
		vm.lapSplits.add(event);
		vm.athleteSelector.increment();
		//Add a lap
		vm.addSessionLap(newSegment, event);
	}

	/**
	 * With an empty list, only graph.e() runs and the chart receives no data. Each page adds one
	 * entry built from its hits and loadedAt. All of the axis and display setup below runs only
	 * when pages exist.
	 */
	public static void renderLapChart(LineChart graph, List<CachedPage> laps) {

		graph.e();

		if(!laps.isEmpty()) {
			List<c.c.a.a.e.h> entries = new ArrayList<c.c.a.a.e.h>();
			for (int i = 0; i < laps.size(); i++) {
				CachedPage lap = laps.get(i);
				entries.add(new c.c.a.a.e.h(lap.hits, lap.loadedAt));
			}

			j dataSet = new j(entries, "");

			c.c.a.a.e.i lineData = new c.c.a.a.e.i(dataSet);
			graph.setData(lineData);

			for(Object dataSet2: graph.getLineData().i_2) {
				((c.c.a.a.e.d) dataSet2).n = false;
			}

			//Prepare x-axis
			int labels = 0;
			// laps is known to be non-empty here, so labels is always the page count.
			if(laps.size()>0) {
				labels = laps.size();
			}

			c.c.a.a.d.h xAxis = graph.getXAxis();
			xAxis.a(labels, true);
			xAxis.b(1f);
			xAxis.P = c.c.a.a.d.h.a_2.BOTTOM;

			//Prepare Y-Axis
			graph.c(c.c.a.a.d.i.a_2.LEFT);
			graph.getAxisRight().a = false;

			c.c.a.a.d.a_2 yAxis = graph.getAxisLeft();
			yAxis.a(4, true);
			yAxis.E = true;
			yAxis.H = 0f;
			yAxis.I = Math.abs(yAxis.G-yAxis.H);

			//Determine appropriate axis label size
			if (!laps.isEmpty()) {
				// topLap ends as the page with the largest loadedAt. On a tie the earlier page is
				// kept, because the comparison is strict.
				CachedPage topLap = laps.get(0);
				for (CachedPage lap : laps) {
					if (topLap.loadedAt < lap.loadedAt) {
						topLap = lap;
					}
				}

				long highestValue = (int) topLap.loadedAt;
				// The first threshold that the largest value falls below is passed to yAxis.a, and
				// one third of it is passed to yAxis.b, except at 48000, where a quarter (12000)
				// is used. For example, 25000 falls under 30000 and gives 30000 and 10000. Values
				// of 1080000 or more match no branch and keep the axis settings made above.
				if (highestValue < 3 * 1000) {
					yAxis.a(3 * 1000);
					yAxis.b(1 * 1000);
				} else if (highestValue < 6 * 1000) {
					yAxis.a(6 * 1000);
					yAxis.b(2 * 1000);
				} else if (highestValue < 9 * 1000) {
					yAxis.a(9 * 1000);
					yAxis.b(3 * 1000);
				} else if (highestValue < 12 * 1000) {
					yAxis.a(12 * 1000);
					yAxis.b(4 * 1000);
				} else if (highestValue < 18 * 1000) {
					yAxis.a(18 * 1000);
					yAxis.b(6 * 1000);
				} else if (highestValue < 24 * 1000) {
					yAxis.a(24 * 1000);
					yAxis.b(8 * 1000);
				} else if (highestValue < 30 * 1000) {
					yAxis.a(30 * 1000);
					yAxis.b(10 * 1000);
				} else if (highestValue < 36 * 1000) {
					yAxis.a(36 * 1000);
					yAxis.b(12 * 1000);
				} else if (highestValue < 48 * 1000) {
					yAxis.a(48 * 1000);
					yAxis.b(12 * 1000);
				} else if (highestValue < 54 * 1000) {
					yAxis.a(54 * 1000);
					yAxis.b(18 * 1000);
				} else if (highestValue < 60 * 1000) {
					yAxis.a(60 * 1000);
					yAxis.b(20 * 1000);
				} else if (highestValue < 180 * 1000) {
					yAxis.a(180 * 1000);
					yAxis.b(60 * 1000);
				} else if (highestValue < 360 * 1000) {
					yAxis.a(360 * 1000);
					yAxis.b(120 * 1000);
				} else if (highestValue < 540 * 1000) {
					yAxis.a(540 * 1000);
					yAxis.b(180 * 1000);
				} else if (highestValue < 720 * 1000) {
					yAxis.a(720 * 1000);
					yAxis.b(240 * 1000);
				} else if (highestValue < 1080 * 1000) {
					yAxis.a(1080 * 1000);
					yAxis.b(360 * 1000);
				}
			}

			yAxis.g = new TimerView();

			//update chart
			graph.getDescription().a = false;
			graph.getLegend().a = false;
			graph.invalidate();
			graph.l();
		}
	}

	/**
	 * Control and quote characters get named escapes, printable ASCII from 32 to 126 is copied as
	 * is, and every other byte becomes a backslash and three octal digits. The result can hold one
	 * character per byte or more, so the initial capacity is only a hint.
	 */
	public static String escapeBytesToString(final s2 bytes) {
		final StringBuilder builder = new StringBuilder(bytes.c());
		for (int i = 0; i < bytes.c(); i++) {
			final byte b = bytes.a(i);
			switch (b) {
				case '\007':
					builder.append("\\a");
					break;
				case 8:
					builder.append("\\b");
					break;
				case '\t':
					builder.append("\\t");
					break;
				case '\n':
					builder.append("\\n");
					break;
				case 11:
					builder.append("\\v");
					break;
				case '\f':
					builder.append("\\f");
					break;
				case '\r':
					builder.append("\\r");
					break;
				case '\"':
					builder.append("\\\"");
					break;
				case '\'':
					builder.append("\\'");
					break;
				case '\\':
					builder.append("\\\\");
					break;
				default:
					if (b >= 32 && b <= 126) {
						builder.append((char) b);
						break;
					} else {
						// Non-printable bytes are written as a three-digit octal escape
						builder.append('\\');
						// The byte is sign-extended, so the top digit is masked to 2 bits. For
						// example, byte 0xC3 gives digits 3, 0 and 3, written as \303.
						builder.append((char) (((b >>> 6) & 3) + 48));
						builder.append((char) (((b >>> 3) & 7) + 48));
						builder.append((char) ((b & 7) + 48));
					}
					break;
			}
		}
		return builder.toString();
	}

	/**
	 * The second, third and fourth bytes must be continuation bytes. The shifted b1/b2 test also
	 * rejects lead and second byte pairs outside the four-byte range, and any failure throws
	 * through f4.f().
	 */
	public static void decodeFourByteUtf8(byte b1, byte b2, byte b3, byte b4, char[] resultArr, int resultPos) throws f4 {
		if (!isNotTrailingByte(b2) && (b2 + 112) + (b1 << 28) >> 30 == 0 && !isNotTrailingByte(b3) && !isNotTrailingByte(b4)) {
			int codePoint = ((b1 & 7) << 18) | ((b2 & 63) << 12) | ((b3 & 63) << 6) | (b4 & 63);
			// Split the code point into a high and a low surrogate
			resultArr[resultPos] = (char) ((codePoint >>> 10) + 55232);
			resultArr[resultPos + 1] = (char) ((codePoint & 1023) + 56320);
			return;
		}
		throw f4.f();
	}

	public static void decodeThreeByteUtf8(byte b1, byte b2, byte b3, char[] resultArr, int resultPos) throws f4 {
		// Besides the continuation check, lead byte 0xE0 (-32) needs a second byte of at least
		// 0xA0, which rejects overlong forms. Lead byte 0xED (-19) needs a second byte below 0xA0,
		// which rejects surrogate code points.
		if (!isNotTrailingByte(b2) && ((b1 != -32 || b2 >= -96) && (b1 != -19 || b2 < -96))) {
			if (!isNotTrailingByte(b3)) {
				// For example, bytes E2 82 AC give (2 << 12) | (2 << 6) | 0x2C = 0x20AC.
				resultArr[resultPos] = (char) (((b1 & 15) << 12) | ((b2 & 63) << 6) | (b3 & 63));
			} else {
				throw f4.f();
			}
		} else {
			throw f4.f();
		}
	}

	public static void decodeTwoByteUtf8(byte b1, byte b2, char[] resultArr, int resultPos) throws f4 {
		// Lead bytes below 0xC2 (-62) would encode a value that fits in one byte, so they are
		// rejected as overlong. For example, C3 A9 gives (3 << 6) | 0x29 = 0xE9.
		if (b1 < -62 || isNotTrailingByte(b2)) {
			throw f4.f();
		}
		resultArr[resultPos] = (char) (((b1 & 31) << 6) | (b2 & 63));
	}

	/**
	 * Dumps a message by reflection. Declared zero-argument methods are collected, and the getters
	 * are visited in alphabetical order through the TreeSet. List and Map getters print under
	 * their snake-case base name, for example getFooBarList prints as foo_bar. Other getters print
	 * only when a matching setter exists and either the has-method returns true or, when there is
	 * none, the value is not its default.
	 */
	public static void appendFieldsToBuilder(g5 message, StringBuilder buffer, int indent) {
		Map<String, Method> fields = new HashMap<String, Method>();
		Map<String, Method> builderFields = new HashMap<String, Method>();
		Set<String> requiredFields = new TreeSet<>();

		// builderFields holds every declared method by name, including setters, while fields holds
		// only those without parameters. Overloads with the same name overwrite each other, so the
		// last one returned wins.
		for (Method method : message.getClass().getDeclaredMethods()) {
			builderFields.put(method.getName(), method);
			if (method.getParameterTypes().length == 0) {
				fields.put(method.getName(), method);
				if (method.getName().startsWith("get")) requiredFields.add(method.getName());
			}
		}

		for (final String getterName : requiredFields) {
			String name = getterName.replaceFirst("get", "");
			if (name.endsWith("List") && !name.endsWith("OrBuilderList") && !name.equals("List")) {
				String listName = String.valueOf(name.substring(0, 1).toLowerCase());
				String listSuffix = String.valueOf(name.substring(1, name.length() - 4));
				if (listSuffix.length() != 0) {
					listName = listName.concat(listSuffix);
				} else {
					listName = new String(listName);
				}
				Method listGetter = (Method) fields.get(getterName);
				if (listGetter != null && listGetter.getReturnType().equals(List.class)) {
					appendField(buffer, indent, toSnakeCase(listName), v3.a(listGetter, message));
					continue;
				}
			}

			if (name.endsWith("Map") && !name.equals("Map")) {
				String mapName = String.valueOf(name.substring(0, 1).toLowerCase());
				String mapSuffix = String.valueOf(name.substring(1, name.length() - 3));
				if (mapSuffix.length() != 0) {
					mapName = mapName.concat(mapSuffix);
				} else {
					mapName = new String(mapName);
				}
				Method mapGetter = (Method) fields.get(getterName);
				if (mapGetter != null && mapGetter.getReturnType().equals(Map.class) && !mapGetter.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(mapGetter.getModifiers())) {
					appendField(buffer, indent, toSnakeCase(mapName), v3.a(mapGetter, message));
					continue;
				}
			}

			if (builderFields.get(name.length() != 0 ? "set".concat(name) : new String("set")) != null) {
				// A getXBytes getter is skipped when a plain getX exists, so the same field is not
				// printed twice in two forms.
				if (name.endsWith("Bytes")) {
					String bytesBase = String.valueOf(name.substring(0, name.length() - 5));
					if (fields.containsKey(bytesBase.length() != 0 ? "get".concat(bytesBase) : new String("get")))
						continue;
				}
				String fieldKey = String.valueOf(name.substring(0, 1).toLowerCase());
				String fieldSuffix = String.valueOf(name.substring(1));
				if (fieldSuffix.length() != 0) {
					fieldKey = fieldKey.concat(fieldSuffix);
				} else {
					fieldKey = new String(fieldKey);
				}
				Method getter = (Method) fields.get(name.length() != 0 ? "get".concat(name) : new String("get"));
				Method hasMethod = (Method) fields.get(name.length() != 0 ? "has".concat(name) : new String("has"));
				if (getter != null) {
					Object value = v3.a(getter, message);
					boolean shouldAppend = true;
					if (hasMethod == null) {
						// Without a has-method, skip fields that hold their default value
						if ((value instanceof Boolean)) {
							if (!(Boolean) value) shouldAppend = false;
						} else if ((value instanceof Integer)) {
							if ((Integer) value == 0) shouldAppend = false;
						} else if ((value instanceof Float)) {
							if ((Float) value == 0.0F) shouldAppend = false;
						} else if ((value instanceof Double)) {
							if ((Double) value == 0.0D) shouldAppend = false;
						} else if ((value instanceof String)) {
							if (value.equals("")) shouldAppend = false;
						} else if ((value instanceof s2)) {
							if (value.equals(s2.c_4)) shouldAppend = false;
						} else if ((value instanceof g5)) {
							if (value == ((g5) value).a()) shouldAppend = false;
						} else if (((value instanceof Enum)) && (((Enum) value).ordinal() == 0)) {
							shouldAppend = false;
						}
					} else {
						shouldAppend = (Boolean) v3.a(hasMethod, message);
					}
					if (shouldAppend) {
						appendField(buffer, indent, toSnakeCase(fieldKey), value);
					}
				}
			}
		}

		if ((message instanceof v3.d)) {
			Iterator localEntrySet = ((v3.d) message).zzc.b();
			if (localEntrySet.hasNext()) {
				v3.c_2 key = (v3.c_2) ((Map.Entry) localEntrySet.next()).getKey();
				throw new NoSuchMethodError();
			}
		}
		i6 unknownFieldSet = ((v3) message).zzb;
		if (unknownFieldSet != null) {
			// Unknown fields are printed under their field number, taken from b[i] >>> 3. For
			// example, a stored tag of 26 prints as "3".
			for (int i = 0; i < unknownFieldSet.a; i++) {
				appendField(buffer, indent, String.valueOf(unknownFieldSet.b[i] >>> 3), unknownFieldSet.c_4[i]);
			}
		}
	}

	/**
	 * Clears read and write for everyone first, which includes the owner, and only then grants
	 * both back to the owner alone. The order matters: doing the grants first would have them
	 * removed again. A failed step is reported through logger.i and does not stop the steps after
	 * it.
	 */
	public static void restrictDatabasePermissions(z3 logger, SQLiteDatabase database) {
		if (logger == null) {
			throw new IllegalArgumentException("Monitor must not be null");
		}

		// Make sure database is not readable or writable by others.
		File databaseFile = new File(database.getPath());
		if (!databaseFile.setReadable(false, false)) {
			logger.i.a("Failed to turn off database read permission");
		}
		if (!databaseFile.setWritable(false, false)) {
			logger.i.a("Failed to turn off database write permission");
		}
		if (!databaseFile.setReadable(true, true)) {
			logger.i.a("Failed to turn on database read permission for owner");
		}
		if (!databaseFile.setWritable(true, true)) {
			logger.i.a("Failed to turn on database write permission for owner");
		}
	}

	/**
	 * Checks table presence and columns summary.
	 *
	 * @param monitor logger instance.
	 * @param database database is used for checks.
	 * @param table which should exist.
	 * @param createTableSql {@code CREATE TABLE table (...)} statement for the table.
	 * @param requiredColumns comma separated list of columns names which must be in the table.
	 * @param extraColumns optional name-sql parameters. In case column 'name' is missing in the
	 *     database, it will be added by executing 'sql' statement.
	 * @throws SQLiteException upon failure.
	 */
	public static void ensureTableColumns(
			z3 monitor,
			SQLiteDatabase database,
			String table,
			String createTableSql,
			String requiredColumns,
			String[] extraColumns) {
		if (monitor == null) {
			throw new IllegalArgumentException("Monitor must not be null");
		}

		// Make sure the table exists.
		boolean isTablePresent = false;
		Cursor tables = null;
		try {
			// A query error is logged and treated as a missing table, so createTableSql still runs
			// below.
			tables =
					database.query(
							"SQLITE_MASTER", new String[] {"name"}, "name=?", new String[] {table}, null, null, null);
			isTablePresent = tables.moveToFirst();
		} catch (SQLiteException e) {
			monitor.i.a("Error querying for table", table, e);
		} finally {
			if (tables != null) {
				tables.close();
			}
		}

		if (!isTablePresent) {
			database.execSQL(createTableSql);
		}

		// Verify all columns were created.
		try {
			Set<String> currentColumns = getColumnNames(database, table);

			// The list is split on bare commas with no trimming, so "a, b" looks for a column
			// named " b". Each column found is removed from the set, so only unlisted columns
			// remain at the end.
			for (String column : requiredColumns.split(",")) {
				if (!currentColumns.remove(column)) {
					throw new SQLiteException(
							new StringBuilder(35 + String.valueOf(table).length() + String.valueOf(column).length())
									.append("Table ")
									.append(table)
									.append(" is missing required column: ")
									.append(column)
									.toString());
				}
			}

			if (extraColumns != null) {
				int columnNo = 0;
				// extraColumns is read as name and SQL pairs, so its length must be even, or the
				// SQL lookup goes past the end of the array. A missing column is added, and a
				// present one is removed from the set.
				while (columnNo < extraColumns.length) {
					String columnName = extraColumns[columnNo];
					if (!currentColumns.remove(columnName)) {
						database.execSQL(extraColumns[columnNo + 1]);
					}
					columnNo += 2;
				}
			}

			if (!currentColumns.isEmpty()) {
				monitor.i.a("Table has extra columns. table, columns", table, TextUtils.join(", ", currentColumns));
			}
		} catch (SQLiteException e) {
			monitor.f.a("Failed to verify columns on table that was just created", table);
			throw e;
		}
	}

	/**
	 * Linearly interpolates between two values.
	 *
	 * @param start value at fraction 0.
	 * @param end value at fraction 1.
	 * @param fraction value [0.0, 1.0].
	 * @return the interpolated value
	 */
	public static float lerp(float start, float end, float fraction) {
		// For example, start 10, end 20 and fraction 0.25 give 5 + 7.5 = 12.5. Fraction 1 yields
		// exactly end, because the start term is multiplied by zero.
		return fraction * end + (1.0f - fraction) * start;
	}

	/**
	 * Computes the distance between two points in 2D space.
	 *
	 * @param x1 the x-coordinate of the first point.
	 * @param y1 the y-coordinate of the first point.
	 * @param x2 the x-coordinate of the second point.
	 * @param y2 the y-coordinate of the second point.
	 * @return the distance between the points
	 */
	public static float distance(float x1, float y1, float x2, float y2) {
		// Math.hypot avoids the overflow and underflow of squaring directly. For example, (0,0)
		// and (3,4) give 5.
		return (float) Math.hypot(x2 - x1, y2 - y1);
	}

	/**
	 * The first value follows the tag the caller has already read. After each value, the next tag
	 * is read ahead into nextPos, but position moves only when that tag equals tag. The return
	 * therefore points at the first differing tag, or at limit. Each decoded int is passed to
	 * y3.d.
	 */
	public static int parseRepeatedField(int tag, final byte[] data, int position, final int limit, final c4<?> list, final r2 helper) {
		final y3 positiveList = (y3) list;
		position = readVarint32(data, position, helper);
		positiveList.d(helper.a);
		while (position < limit) {
			final int nextPos = readVarint32(data, position, helper);
			if (tag != helper.a) {
				break;
			}
			position = readVarint32(data, nextPos, helper);
			positiveList.d(helper.a);
		}
		return position;
	}

	/**
	 * The low 3 bits of the tag pick the wire type and the rest is the field number, which may not
	 * be 0. Types 0, 1, 2, 3 and 5 are stored in unknownFields. Type 4 and types 6 and 7 reach the
	 * default branch and throw.
	 */
	public static int parseUnknownField(final int tag, final byte[] data, int position, final int limit, final i6 unknownFields, final r2 helper) throws f4 {
		if ((tag >>> 3) == 0) {
			throw f4.c();
		}
		switch (tag & 7) {
			case 0: {
				position = readVarint64(data, position, helper);
				unknownFields.a(tag, Long.valueOf(helper.b));
				return position;
			}
			case 1: {
				unknownFields.a(tag, Long.valueOf(readLittleEndianLong(data, position)));
				return position + 8;
			}
			case 2: {
				position = readVarint32(data, position, helper);
				final int length = helper.a;
				if (length < 0) {
					throw f4.b();
				}
				// The length is checked against the array length, not against limit, so a negative
				// value or one running past the data throws before any bytes are copied.
				if (length > data.length - position) {
					throw f4.a();
				}
				if (length == 0) {
					unknownFields.a(tag, s2.c_4);
				} else {
					unknownFields.a(tag, s2.a(data, position, length));
				}
				position += length;
				return position;
			}
			case 3: {
				final i6 group = i6.b();
				// The end-group tag keeps the field number and uses wire type 4. For example, tag
				// 11 (field 1, type 3) expects 12.
				final int endGroup = (tag & 0xFFFFFFF8) | 0x4;
				int protectedTag = 0;
				while (position < limit) {
					position = readVarint32(data, position, helper);
					protectedTag = helper.a;
					if (protectedTag == endGroup) {
						break;
					}
					// Nested fields go into the new group, not into the outer unknownFields, and
					// groups may nest through this recursion.
					position = parseUnknownField(protectedTag, data, position, limit, group, helper);
				}
				// Running out of bytes before the end-group tag, or passing limit, is an error, so
				// a truncated group is never stored.
				if (position > limit || protectedTag != endGroup) {
					throw f4.e();
				}
				unknownFields.a(tag, group);
				return position;
			}
			case 5: {
				unknownFields.a(tag, Integer.valueOf(readLittleEndianInt(data, position)));
				return position + 4;
			}
			default: {
				throw f4.c();
			}
		}
	}

	/**
	 * Skips the same wire types as parseUnknownField without storing anything. The fixed types
	 * skip 8 or 4 bytes, and a length-prefixed field skips its length plus the prefix.
	 */
	public static int skipField(int tag, byte[] data, int position, int limit, r2 helper) throws f4 {
		if ((tag >>> 3) == 0) {
			throw f4.c();
		}
		switch (tag & 7) {
			case 0:
				return readVarint64(data, position, helper);
			case 1:
				return position + 8;
			case 2:
				return readVarint32(data, position, helper) + helper.a;
			case 3: {
				final int endGroup = (tag & 0xFFFFFFF8) | 0x4;
				int protectedTag = 0;
				while (position < limit) {
					position = readVarint32(data, position, helper);
					protectedTag = helper.a;
					if (protectedTag == endGroup) {
						break;
					}
					position = skipField(protectedTag, data, position, limit, helper);
				}
				if (position > limit || protectedTag != endGroup) {
					throw f4.e();
				}
				return position;
			}
			case 5:
				return position + 4;
			default:
				throw f4.c();
		}
	}

	/**
	 * Continues a varint whose first byte, already read as the negative value decoded, had its
	 * continuation bit set. Masking with 127 drops that bit, and each further byte adds 7 bits.
	 * For example, 0xAC 0x02 gives 44 | (2 << 7) = 300. After five bytes only the low 32 bits are
	 * kept.
	 */
	public static int readVarint32(int decoded, byte[] data, int pos, r2 result) {
		decoded &= 127;
		byte part = data[pos++];
		if (part >= 0) {
			result.a = decoded | (part << 7);
			return pos;
		}
		decoded |= (part & 127) << 7;
		part = data[pos++];
		if (part >= 0) {
			result.a = decoded | (part << 14);
			return pos;
		}
		decoded |= (part & 127) << 14;
		part = data[pos++];
		if (part >= 0) {
			result.a = decoded | (part << 21);
			return pos;
		}
		decoded |= (part & 127) << 21;
		part = data[pos++];
		if (part >= 0) {
			result.a = decoded | (part << 28);
			return pos;
		}
		decoded |= (part & 127) << 28;
		// Skip the remaining continuation bytes
		while (data[pos++] < 0) ;
		result.a = decoded;
		return pos;
	}

	/**
	 * Parses one length-prefixed message and adds it from helper.c to the list. The loop repeats
	 * while the next tag equals tag, and the return points at the first other tag or at limit.
	 */
	public static int parseMessageField(t5<?> parser, int tag, byte[] data, int position, int limit, c4<?> list, r2 helper) throws f4 {
		int currentPosition = parseLengthPrefixedMessage(parser, data, position, limit, helper);
		while (true) {
			((List) list).add(helper.c);
			if (currentPosition < limit) {
				int nextPosition = readVarint32(data, currentPosition, helper);
				if (tag != helper.a) {
					break;
				}
				currentPosition = parseLengthPrefixedMessage(parser, data, nextPosition, limit, helper);
			} else {
				break;
			}
		}
		return currentPosition;
	}

	/**
	 * Parses a group-style message whose end is found through endGroupTag rather than a length.
	 * The new message is left in helper.c, as in the length-prefixed form.
	 */
	public static int parseMessageField(t5 parser, byte[] data, int position, int limit, int endGroupTag, r2 helper) {
		i5 mergedParser = (i5) parser;
		Object message = mergedParser.a();
		int endPosition = mergedParser.a(message, data, position, limit, endGroupTag, helper);
		mergedParser.b(message);
		helper.c = message;
		return endPosition;
	}

	public static int parseLengthPrefixedMessage(t5 parser, byte[] data, int pos, int limit, r2 helper) throws f4 {
		// pos is reused to hold the length. A single non-negative byte is the length itself. A
		// negative byte continues as a multi-byte varint, read through the overload that takes the
		// partly decoded value.
		int endPosition = pos + 1;
		pos = data[pos];
		if (pos < 0) {
			endPosition = readVarint32(pos, data, endPosition, helper);
			pos = helper.a;
		}
		// The message must fit between the end of the prefix and limit. For example, a length of 5
		// read at position 20 covers bytes 21 to 25, and the method returns 26.
		if ((pos < 0) || (pos > limit - endPosition)) {
			throw f4.a();
		}
		Object message = parser.a();
		int positionAfterMessage = endPosition + pos;
		parser.a(message, data, endPosition, positionAfterMessage, helper);
		parser.b(message);
		helper.c = message;
		return positionAfterMessage;
	}

	/**
	 * Lowest byte first, and each byte is masked with 0xFF so that sign extension does not fill
	 * the upper bits. For example, 01 00 00 00 reads as 1.
	 */
	public static int readLittleEndianInt(final byte[] data, final int position) {
		return (data[position] & 0xFF) | ((data[position + 1] & 0xFF) << 8)
				| ((data[position + 2] & 0xFF) << 16) | ((data[position + 3] & 0xFF) << 24);
	}

	/**
	 * The length prefix fixes where the packed values end. A last varint that runs past that end
	 * leaves position beyond limit, and the check below throws.
	 */
	public static int parsePackedVarints(final byte[] data, int position, final c4<?> list, final r2 helper) throws f4 {
		final y3 positiveList = (y3) list;
		position = readVarint32(data, position, helper);
		int limit = helper.a + position;
		while (position < limit) {
			position = readVarint32(data, position, helper);
			positiveList.d(helper.a);
		}
		if (position != limit) {
			throw f4.a();
		}
		return position;
	}

	/**
	 * A non-negative first byte is the whole value. Otherwise decoding passes the value read so
	 * far to the continuing overload.
	 */
	public static int readVarint32(final byte[] array, int position, final r2 helper) {
		final int value = array[position++];
		if (value >= 0) {
			helper.a = value;
			return position;
		}
		return readVarint32(value, array, position, helper);
	}

	/**
	 * The object animator drives the widget's own reveal property toward expandToRadius. From SDK
	 * 21 a platform circular reveal also runs, starting from the widget's current radius, so
	 * getRevealInfo must be set first. Both run together in one set.
	 */
	public static Animator createRevealAnimator(CircularRevealWidget view, float startX, float startY, float expandToRadius) {
		ObjectAnimator revealRadiusAnimator = ObjectAnimator.ofObject(
				view, CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL, CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL,
				new CircularRevealWidget.RevealInfo[]{new CircularRevealWidget.RevealInfo(startX, startY, expandToRadius)});

		if (Build.VERSION.SDK_INT >= 21) {
			final CircularRevealWidget.RevealInfo revealInfo = view.getRevealInfo();
			if (revealInfo == null) {
				throw new IllegalStateException(
						"Caller must set a non-null RevealInfo before calling this.");
			}
			float startRadius = revealInfo.radius;
			Animator reveal =
					ViewAnimationUtils.createCircularReveal(
							(View) view, (int) startX, (int) startY, startRadius, expandToRadius);

			AnimatorSet set = new AnimatorSet();
			set.playTogether(revealRadiusAnimator, reveal);
			return set;
		} else {
			return revealRadiusAnimator;
		}
	}

	public static ColorStateList readColorStateList(Context context, TypedArray a, int index) {
		// If the attribute refers to a resource, try to resolve it as a color state list.
		if (a.hasValue(index)) {
			final int colorResource = a.getResourceId(index, 0);
			if (colorResource != 0) {
				final ColorStateList value = AppCompatResources.getColorStateList(context, colorResource);
				if (value != null) {
					return value;
				}
			}
		}

		// Otherwise fall back to the value stored in the typed array.
		return a.getColorStateList(index);
	}

	/**
	 * The six listed ids map to fixed modes. Any other id, 0 included, returns defaultMode.
	 */
	public static PorterDuff.Mode modeFromId(int id, PorterDuff.Mode defaultMode) {
		switch (id) {
			case 3:
				return PorterDuff.Mode.SRC_OVER;
			case 5:
				return PorterDuff.Mode.SRC_IN;
			case 9:
				return PorterDuff.Mode.SRC_ATOP;
			case 14:
				return PorterDuff.Mode.MULTIPLY;
			case 15:
				return PorterDuff.Mode.SCREEN;
			case 16:
				return PorterDuff.Mode.ADD;
			default:
				return defaultMode;
		}
	}

	/**
	 * A size of 0 means the field was written as null. After reading, the position is set to start
	 * plus size, so bytes the bundle did not consume are skipped and the next field starts where
	 * the writer put it.
	 */
	public static Bundle readBundleField(final Parcel parcel, final int header) {
		Bundle bundle;
		final int headerSize = readHeaderSize(parcel, header);
		final int dataPosition = parcel.dataPosition();
		if (headerSize == 0) {
			bundle = null;
		} else {
			bundle = parcel.readBundle();
			parcel.setDataPosition(dataPosition + headerSize);
		}
		return bundle;
	}

	/**
	 * Follows the same rules as readBundleField: size 0 gives null, and the position is set to the
	 * end of the field whatever the creator read.
	 */
	public static <T extends Parcelable> T readParcelableField(final Parcel parcel, final int header, final Parcelable.Creator<T> creator) {
		final int headerSize = readHeaderSize(parcel, header);
		final int dataPosition = parcel.dataPosition();
		if (headerSize == 0) {
			return null;
		} else {
			final T parcelable = creator.createFromParcel(parcel);
			parcel.setDataPosition(dataPosition + headerSize);
			return parcelable;
		}
	}

	/**
	 * A delegate that is already an e2 or a c2 is returned unchanged, so repeated calls never wrap
	 * it twice. Serializable delegates go into c2 and all others into e2.
	 */
	public static <T> z1<T> ensureSerializable(z1<T> delegate) {
		if ((delegate instanceof e2) || (delegate instanceof c2)) {
			return delegate;
		} else if (delegate instanceof Serializable) {
			return new c2<T>(delegate);
		} else {
			return new e2<T>(delegate);
		}
	}

	public static <T> T getBundleValueOrDefault(Bundle bundle, String fieldName, Class<T> fieldClass,
										 T defaultValue) {
		// A missing key or a null value both return defaultValue. A value of any other class, for
		// example a Long when String was asked for, throws IllegalStateException with both class
		// names.
		Object actualValue = bundle.get(fieldName);
		if (actualValue == null) {
			return defaultValue;
		}
		if (fieldClass.isAssignableFrom(actualValue.getClass())) {
			return fieldClass.cast(actualValue);
		}
		throw new IllegalStateException(
				String.format(
						"Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
						fieldName, fieldClass.getCanonicalName(), actualValue.getClass().getCanonicalName()));
	}

	/**
	 * Runs the callable; if it throws a {@link SecurityException}, runs it again with the binder
	 * calling identity cleared.
	 */
	public static <V> V callWithClearedIdentity(i1<V> callable) {
		try {
			return callable.a();
		} catch (SecurityException e) {
			long externalApiCallId = Binder.clearCallingIdentity();
			try {
				return callable.a();
			} finally {
				// The identity is restored in finally, so it comes back even when the second call
				// throws.
				Binder.restoreCallingIdentity(externalApiCallId);
			}
		}
	}

	/**
	 * Returns the reference so the check can be used inline in an expression or assignment.
	 */
	public static <T> T checkNotNull(T reference) {
		if (reference == null) {
			throw new NullPointerException("null reference");
		}
		return reference;
	}

	public static <T> T checkNotNullWithMessage(T reference, Object errorMessage) {
		if (reference == null) {
			throw new NullPointerException(String.valueOf(errorMessage));
		}
		return reference;
	}

	/**
	 * Used for mapping a string(value) from one string array to a string(key) in another array.
	 *
	 * @param value of mapped key to lookup.
	 * @param mapFrom contains possible values of the key; must not be null.
	 * @param mapTo maps to values of the mapFrom; must not be null.
	 * @return mapped string or {@code null} if the value does not exist in {@code mapFrom}.
	 */
	public static String findMappedValue(
			String value, String[] mapFrom, String[] mapTo) {
		checkNotNull(mapFrom);
		checkNotNull(mapTo);

		// Only the first min(length) positions are compared, and the first match wins. A null
		// value matches a null entry in mapFrom. For example, "b" with mapFrom {"a","b"} and mapTo
		// {"x","y"} gives "y".
		int length = Math.min(mapFrom.length, mapTo.length);
		for (int i = 0; i < length; i++) {
			if (value == null ? mapFrom[i] == null : value.equals(mapFrom[i])) {
				return mapTo[i];
			}
		}
		return null;
	}

	public static String encodeBase64(byte[] input) {
		if (input == null) {
			return null;
		}

		// The flags select the URL-safe alphabet with no trailing '=' and no line breaks, so the
		// result fits on one line. A null input returns null.
		return Base64.encodeToString(
				input, Base64.DEFAULT | Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
	}

	/** Returns a set of all the column names in the given table. */
	public static Set<String> getColumnNames(SQLiteDatabase db, String table) {
		HashSet<String> currentColumns = new HashSet<String>();
		// LIMIT 0 returns no rows, but the cursor still reports the column names. The table name
		// is placed into the SQL as given.
		Cursor c =
				db.rawQuery("SELECT * FROM " + table + " LIMIT 0", null /* selectionArgs */);
		try {
			Collections.addAll(currentColumns, c.getColumnNames());
		} finally {
			c.close();
		}
		return currentColumns;
	}

	/**
	 * For each item from idx to the end of itemsToReset, the equal item in source is found and
	 * addLap is called on it. An item missing from source gives indexOf -1, and get then throws.
	 */
	public static void resetStartingFrom(int idx, List<TimedResult> itemsToReset, List<TimedResult> source) {
		while(idx<itemsToReset.size()) {
			TimedResult itemToReset = itemsToReset.get(idx);
			TimedResult itemFromSource = source.get(source.indexOf(itemToReset));
			itemFromSource.addLap();
			idx++;
		}
	}

	/**
	 * The longest start delay plus duration among the animators becomes the length of an empty
	 * ValueAnimator. For example, 100 + 300 and 0 + 250 give 400. That animator is inserted at the
	 * front of the caller's list, which is changed in place.
	 */
	public static void playTogetherWithDelay(AnimatorSet set, List<Animator> animators) {
		final int length = animators.size();
		long totalDuration = 0;
		for (int i = 0; i < length; i++) {
			Animator animator = animators.get(i);
			long targetDur = animator.getStartDelay() + animator.getDuration();
			totalDuration = Math.max(totalDuration, targetDur);
		}
		ValueAnimator delayAnim = ValueAnimator.ofInt(0, 0);
		delayAnim.setDuration(totalDuration);
		animators.add(0, delayAnim);
		set.playTogether(animators);
	}

	/**
	 * Only Double and Long keep their type. Any other value, an Integer included, is stored as its
	 * toString text under "value", and a null value throws.
	 */
	public static void putValueAsBundle(Bundle conditionalUserPropertyBundle, Object value) {
		if (value instanceof Double) {
			conditionalUserPropertyBundle.putDouble("value", (Double) value);
		} else if (value instanceof Long) {
			conditionalUserPropertyBundle.putLong("value", (Long) value);
		} else {
			conditionalUserPropertyBundle.putString("value", value.toString());
		}
	}

	public static void writeIntField(Parcel parcel, int id, int value) {
		// The size 4 fits in the header's top 16 bits, so no extra size int is written.
		writeHeader(parcel, id, 4);
		parcel.writeInt(value);
	}

	public static void writeLongField(Parcel parcel, int id, long value) {
		writeHeader(parcel, id, 8);
		parcel.writeLong(value);
	}

	/**
	 * A null bundle writes a zero-size header only when writeNull is set, and readBundleField
	 * turns that back into null. Otherwise nothing at all is written for the field.
	 */
	public static void writeBundleField(Parcel parcel, int id, Bundle bundle, boolean writeNull) {
		if (bundle == null) {
			if (writeNull) {
				writeHeader(parcel, id, 0);
				return;
			}
			return;
		}
		// The size is unknown until the bundle is written, so a placeholder header is written
		// first and patched afterward.
		final int startWriteHeader = writePlaceholderHeader(parcel, id);
		parcel.writeBundle(bundle);
		finishWriteHeader(parcel, startWriteHeader);
	}

	public static void writeBinderField(Parcel parcel, int id, IBinder binder, boolean writeNull) {
		if (binder == null) {
			if (writeNull) {
				writeHeader(parcel, id, 0);
				return;
			}
			return;
		}
		// Follows the same null handling and size back-patching as writeBundleField, for a strong
		// binder.
		final int startWriteHeader = writePlaceholderHeader(parcel, id);
		parcel.writeStrongBinder(binder);
		finishWriteHeader(parcel, startWriteHeader);
	}

	public static void writeParcelableField(Parcel parcel, int id, Parcelable parcelable, int flags, boolean writeNull) {
		if (parcelable == null) {
			if (writeNull) {
				writeHeader(parcel, id, 0);
				return;
			}
			return;
		}
		// Follows the same null handling and size back-patching, with the parcelable writing
		// itself under flags.
		final int startWriteHeader = writePlaceholderHeader(parcel, id);
		parcelable.writeToParcel(parcel, flags);
		finishWriteHeader(parcel, startWriteHeader);
	}

	public static void writeStringField(Parcel parcel, int id, String value, boolean writeNull) {
		if (value == null) {
			if (writeNull) {
				writeHeader(parcel, id, 0);
				return;
			}
			return;
		}
		// Follows the same null handling and size back-patching, for a string.
		final int startWriteHeader = writePlaceholderHeader(parcel, id);
		parcel.writeString(value);
		finishWriteHeader(parcel, startWriteHeader);
	}

	public static void writeBooleanField(Parcel parcel, int id, boolean value) {
		// Stored as a 4-byte int, 1 or 0. readBooleanField requires size 4 and treats any non-zero
		// value as true.
		writeHeader(parcel, id, 4);
		parcel.writeInt(value ? 1 : 0);
	}

	public static <T extends Parcelable> void writeParcelableArray(Parcel parcel, int id, T[] parcelables, int flags, boolean writeNull) {
		if (parcelables == null) {
			if (writeNull) {
				writeHeader(parcel, id, 0);
				return;
			}
			return;
		}
		int startWriteHeader = writePlaceholderHeader(parcel, id);
		int length = parcelables.length;
		// The element count comes first. A null element is written as a single 0 int, and any
		// other element is written through writeNestedParcelable.
		parcel.writeInt(length);
		for (int index = 0; index < length; index++) {
			T parcelable = parcelables[index];
			if (parcelable == null) {
				parcel.writeInt(0);
			} else {
				writeNestedParcelable(parcel, parcelable, flags);
			}
		}
		finishWriteHeader(parcel, startWriteHeader);
	}

	public static <T extends Parcelable> void writeNestedParcelable(Parcel parcel, T parcelable, int flags) {
		// Writes 1 as a placeholder, then the parcelable, and then goes back and overwrites that
		// int with the number of bytes the parcelable wrote. For example, 12 bytes leave 12 there.
		// Finally the position returns to the end.
		int dataPosition = parcel.dataPosition();
		parcel.writeInt(1);
		int dataPosition2 = parcel.dataPosition();
		parcelable.writeToParcel(parcel, flags);
		int dataPosition3 = parcel.dataPosition();
		parcel.setDataPosition(dataPosition);
		parcel.writeInt(dataPosition3 - dataPosition2);
		parcel.setDataPosition(dataPosition3);
	}

	/**
	 * Creates one event for the segment and one for the lap, raising the selector count once for
	 * each. The lap is then put into timeLaps by time before both events go to
	 * replaceTimeWithTeam.
	 */
	public static void addSegmentPair(SplitsViewModel vm, CacheRecord segment, TimedResult lap) {
		CacheEvent event = new CacheEvent(vm, segment);
		vm.lapSplits.add(event);
		vm.athleteSelector.increment();

		CacheEvent event2 = new CacheEvent(vm, lap);
		vm.lapSplits.add(event2);
		vm.athleteSelector.increment();

		insertSortedItem(lap, vm.timeLaps);
		vm.lapState.addPage();
		vm.replaceTimeWithTeam(event, lap, event2);
	}

	/**
	 * Lists and maps are expanded into one entry per element under the same name. Strings and s2
	 * values print quoted through escapeBytesToString. Messages and map entries open a brace block
	 * indented by two more spaces. Anything else prints its toString after a colon. For example, a
	 * field foo holding 3 at indent 2 appends a new line, two spaces, and "foo: 3".
	 */
	public static final void appendField(final StringBuilder buffer, final int indent,
									final String name, final Object value) {
		if ((value instanceof List)) {
			final Iterator localIterator = ((List) value).iterator();
			while (localIterator.hasNext()) {
				appendField(buffer, indent, name, localIterator.next());
			}
		} else if ((value instanceof Map)) {
			final Iterator localIterator = ((Map) value).entrySet().iterator();
			while (localIterator.hasNext()) {
				appendField(buffer, indent, name, ((Map.Entry) localIterator.next()));
			}
		} else {
			buffer.append('\n');
			int i = 0;
			while (i < indent) {
				buffer.append(' ');
				i++;
			}
			buffer.append(name);
			if ((value instanceof String)) {
				buffer.append(": \"").append(escapeBytesToString(s2.a((String) value))).append('"');
			} else if ((value instanceof s2)) {
				buffer.append(": \"").append(escapeBytesToString((s2) value)).append('"');
			} else if ((value instanceof v3)) {
				buffer.append(" {");
				appendFieldsToBuilder((v3) value, buffer, indent + 2);
				buffer.append("\n");
				i = 0;
				while (i < indent) {
					buffer.append(' ');
					i++;
				}
				buffer.append("}");
			} else if ((value instanceof Map.Entry)) {
				buffer.append(" {");
				final Map.Entry entry = (Map.Entry) value;
				final int nestedIndent = indent + 2;
				appendField(buffer, nestedIndent, "key", entry.getKey());
				appendField(buffer, nestedIndent, "value", entry.getValue());
				buffer.append("\n");
				i = 0;
				while (i < indent) {
					buffer.append(' ');
					i++;
				}
				buffer.append("}");
			} else {
				buffer.append(": ").append(value.toString());
			}
		}
	}

	/**
	 * Each upper-case letter becomes an underscore followed by its lower-case form. For example,
	 * "fooBar" gives "foo_bar", and a leading capital gives a leading underscore, as in "Foo" to
	 * "_foo".
	 */
	public static final String toSnakeCase(String methodName) {
		StringBuilder str = new StringBuilder();

		for (int i = 0; i < methodName.length(); i++) {
			Character c = methodName.charAt(i);
			if (Character.isUpperCase(c)) {
				str.append("_");
			}
			str.append(Character.toLowerCase(c));
		}

		return str.toString();
	}

	/**
	 * Writes the object marker id that readSizedObjectEnd checks. The returned position must be
	 * passed to finishWriteHeader once the object's fields are written.
	 */
	public static int beginObjectHeader(Parcel parcel) {
		return writePlaceholderHeader(parcel, 20293);
	}

	public static void checkArgument(boolean assertion) {
		if (!assertion) {
			throw new IllegalArgumentException();
		}
	}

	public static void checkStateWithMessage(boolean assertion, Object errorMessage) {
		if (!assertion) {
			throw new IllegalStateException(String.valueOf(errorMessage));
		}
	}

	public static boolean isLollipopOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	/**
	 * A byte is below 0 exactly when its high bit is set, so non-negative means a single-byte
	 * value from 0 to 127.
	 */
	public static boolean isAsciiByte(byte b4) {
		return b4 >= 0;
	}

	/** A flag to check if current application is an instant app. */
	public static Boolean instantAppCache;

	/** Caches the application context in which the |instantAppCache| has been memoized. */
	public static Context appContext;

	/**
	 * The class lock keeps the check and its two cached fields consistent across threads. The
	 * cached answer is reused only for the same application context. From SDK 26 PackageManager
	 * answers. On older SDKs the answer depends on whether a certain runtime class can be loaded.
	 */
	public static boolean isInstantApp2(final Context context) {
		synchronized (c.d.a.b.d.q.a_2.class) {
			final Context applicationContext = context.getApplicationContext();
			if ((appContext == null) || (instantAppCache == null) || (appContext != applicationContext)) {
				instantAppCache = null;
				if (isOreoOrLater()) {
					instantAppCache = applicationContext.getPackageManager().isInstantApp();
				} else {
					try {
						context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
						instantAppCache = true;
					} catch (final ClassNotFoundException t) {
						instantAppCache = false;
					}
				}
				appContext = applicationContext;
			}
			return ((boolean) instantAppCache);
		}
	}

	@TargetApi(19)
	public static boolean checkPackagePermission(final Context context, final int uid, final String packageName) {
		return c.d.a.b.d.q.c_2.b(context).a(uid, packageName);
	}

	/**
	 * Like readVarint32, but it keeps up to 64 bits in helper.b. For example, 0x96 0x01 gives 22 |
	 * (1 << 7) = 150. The loop adds 7 more bits for each byte, as long as the previous byte was
	 * negative.
	 */
	public static int readVarint64(final byte[] data, int position, final r2 helper) {
		int next = position + 1;
		long result = (long) data[position];
		if (result >= 0L) {
			helper.b = result;
			return next;
		}
		result &= 127L;
		position = next + 1;
		long b = (long) data[next];
		int shift = 7;
		for (result |= (b & 127L) << 7; b < 0L; result |= (b & 127L) << shift) {
			b = (long) data[position];
			shift += 7;
			position++;
		}
		helper.b = result;
		return position;
	}

	public static boolean isOreoOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
	}

	public static long readLittleEndianLong(final byte[] ary, final int offset) {
		// Lowest byte first, and each byte is widened to long and masked before shifting. Without
		// the mask, sign extension would set all the higher bits.
		return ((long) ary[offset] & 0xFFL)
				| (((long) ary[offset + 1] & 0xFFL) << 8)
				| (((long) ary[offset + 2] & 0xFFL) << 16)
				| (((long) ary[offset + 3] & 0xFFL) << 24)
				| (((long) ary[offset + 4] & 0xFFL) << 32)
				| (((long) ary[offset + 5] & 0xFFL) << 40)
				| (((long) ary[offset + 6] & 0xFFL) << 48)
				| (((long) ary[offset + 7] & 0xFFL) << 56);
	}

	/**
	 * Follows the same rules as readBundleField: size 0 gives null, and the position ends at the
	 * field's end.
	 */
	public static String readStringField(final Parcel parcel, final int header) {
		String string;
		final int headerSize = readHeaderSize(parcel, header);
		final int dataPosition = parcel.dataPosition();
		if (headerSize == 0) {
			string = null;
		} else {
			string = parcel.readString();
			parcel.setDataPosition(dataPosition + headerSize);
		}
		return string;
	}

	/**
	 * Both null and "" throw. The string itself is returned for inline use.
	 */
	public static String checkNotEmpty(final String str) {
		if (TextUtils.isEmpty((CharSequence) str)) {
			throw new IllegalArgumentException("Given String is empty or null");
		}
		return (String) str;
	}

	/**
	 * Returns a task that has already completed successfully with result, so awaitTask and
	 * getTaskResult answer it without waiting.
	 */
	public static <TResult> Task<TResult> forResult(TResult result) {
		return Tasks.forResult(result);
	}

	/**
	 * Every selected run is unselected, with one sessionTracker page closed for each. The returned
	 * list holds their positions in vm.runs.
	 */
	public static List<Integer> collectCompletedIndices(SplitsViewModel vm) {
		List<Integer> completed = new ArrayList<>();
		int idx = 0;

		for (Selector run : vm.runs) {
			if(run.isSelected()) {
				run.select(false);
				vm.sessionTracker.closePage();
				completed.add(idx);
			}
			idx++;
		}

		return completed;
	}

	/**
	 * Fails unless the field's size, decoded through readHeaderSize, equals expectedSize. Like
	 * readHeaderSize, it reads one more int when the header uses the extended form.
	 */
	public static void readParcelableArrayCheck(final Parcel parcel, final int header, final int expectedSize) {
		final int headerSize = readHeaderSize(parcel, header);
		if (headerSize != expectedSize) {
			final String hexString = Integer.toHexString(headerSize);
			throw new c.d.a.b.d.n.t.b_2(new StringBuilder(46 + String.valueOf(hexString).length()).append("Expected size ").append(expectedSize).append(" got ").append(headerSize).append(" (0x").append(hexString).append(")").toString(), parcel);
		}
	}

	public static void checkNotNullFlag(boolean expression) {
		if (!expression) {
			throw new IllegalStateException();
		}
	}

	/**
	 * Continuation bytes are 0x80 to 0xBF, which is -128 to -65 as Java bytes, and they give
	 * false. Every other byte gives true.
	 */
	public static boolean isNotTrailingByte(byte b) {
		if (b <= -65) {
			return false;
		}
		return true;
	}

	public static <T> T[] readParcelableArray(final Parcel parcel, final int header, final Parcelable.Creator<T> creator) {
		final int headerSize = readHeaderSize(parcel, header);
		final int dataPosition = parcel.dataPosition();
		if (headerSize == 0) {
			return null;
		}
		// Uses the same zero-size null rule and skip to start plus size as the other field
		// readers.
		final T[] typedArray = parcel.createTypedArray(creator);
		parcel.setDataPosition(dataPosition + headerSize);
		return typedArray;
	}

	public static double readLittleEndianDouble(final byte[] array, final int position) {
		// Reinterprets the eight little-endian bytes as IEEE 754 bits, not as a numeric
		// conversion.
		return Double.longBitsToDouble(readLittleEndianLong(array, position));
	}

	/**
	 * Two nulls are equal through ==. A null a with a non-null b gives false, and otherwise
	 * a.equals(b) decides.
	 */
	public static boolean equalsNullSafe(Object a, Object b) {
		if (a == b) {
			return true;
		}
		if (a != null) {
			return a.equals(b);
		}
		return false;
	}

	/**
	 * Works like readStringValue, but decodes with new String using the x3.a charset.
	 */
	public static int readUtf8String(final byte[] data, final int pos, final r2 helper) throws f4 {
		final int curPos = readVarint32(data, pos, helper);
		final int len = helper.a;
		if (len < 0) {
			throw f4.b();
		} else if (len == 0) {
			helper.c = "";
			return curPos;
		} else {
			final String str = new String(data, curPos, len, x3.a);
			helper.c = str;
			return curPos + len;
		}
	}

	public static o wrapObject(final Object item) {
		return new o(item, null);
	}

	public static List<Integer> collectIndicesOfDone(SplitsViewModel vm) {
		return StopwatchHelper.clearCheckedItems(vm.sessionTimes, vm.splitState);
	}

	/**
	 * Used with readSizedObjectEnd. Stopping before or after the expected end both throw, so every
	 * field of the object must be consumed exactly.
	 */
	public static void checkEndPosition(final Parcel parcel, final int end) {
		if (parcel.dataPosition() != end) {
			throw new c.d.a.b.d.n.t.b_2(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
		}
	}

	/**
	 * Uses the same size check and message as readParcelableArrayCheck, for a size the caller has
	 * already decoded.
	 */
	public static void checkSizeEquals(final Parcel parcel, final int size, final int expectedSize) {
		if (size != expectedSize) {
			final String hexString = Integer.toHexString(size);
			throw new c.d.a.b.d.n.t.b_2(new StringBuilder(46 + String.valueOf(hexString).length()).append("Expected size ").append(expectedSize).append(" got ").append(size).append(" (0x").append(hexString).append(")").toString(), parcel);
		}
	}

	public static float readLittleEndianFloat(final byte[] array, final int position) {
		return Float.intBitsToFloat(readLittleEndianInt(array, position));
	}

	public static void writeHeader(final Parcel parcel, final int value, final int byteCount) {
		// Sizes below 65535 go into the top 16 bits beside the id, so id 2 with size 4 becomes
		// 0x00040002. Larger sizes set the top half to all ones and write the size as a second
		// int. A size of exactly 65535 also takes the extended form, so that an all-ones top half
		// always means "read the next int".
		if (byteCount >= 65535) {
			parcel.writeInt(value | -65536);
			parcel.writeInt(byteCount);
		} else {
			parcel.writeInt(value | (byteCount << 16));
		}
	}

	public static int readHeaderSize(final Parcel parcel, int headerSize) {
		// The inverse of writeHeader. An all-ones top half means the real size is the next int in
		// the parcel. Otherwise the size is the top 16 bits, for example 0x00040002 gives 4.
		if ((headerSize & -65536) != -65536) {
			headerSize = ((headerSize >> 16) & '\uffff');
		} else {
			headerSize = parcel.readInt();
		}
		return headerSize;
	}

	/**
	 * A null or empty list makes the call a no-op. Otherwise idx must be valid, and the event is
	 * passed to updateCacheEvent before it leaves the list.
	 */
	public static void removeSegmentAt(SplitsViewModel vm, int idx) {
		if(vm.lapSplits != null && !vm.lapSplits.isEmpty()) {
			CacheEvent cacheEvent = vm.lapSplits.get(idx);
			vm.updateCacheEvent(cacheEvent);
			vm.lapSplits.remove(idx);
			vm.athleteSelector.decrement();
		}
	}

	public static boolean readBooleanField(final Parcel parcel, final int header) {
		// A boolean is stored as a 4-byte int, so any other size throws before the value is read.
		readParcelableArrayCheck(parcel, header, 4);
		return parcel.readInt() != 0;
	}

	public static void skipObject(final Parcel parcel, final int header) {
		final int headerSize = readHeaderSize(parcel, header);
		// Jumps over the field's content without reading it, after readHeaderSize has consumed any
		// extended size int.
		parcel.setDataPosition(headerSize + parcel.dataPosition());
	}

	public static int readBytesField(final byte[] value, final int pos, final r2 helper) throws f4 {
		final int v1 = readVarint32(value, pos, helper);
		final int v2 = helper.a;
		if (v2 < 0) {
			throw f4.b();
		}
		// Checked against the array length, not against a limit. A zero length stores the shared
		// constant s2.c_4, as parseUnknownField does, instead of copying.
		if (v2 > value.length - v1) {
			throw f4.a();
		}
		if (v2 == 0) {
			helper.c = s2.c_4;
			return v1;
		}
		helper.c = s2.a(value, v1, v2);
		return v1 + v2;
	}

	public static IBinder readBinderField(final Parcel parcel, final int header) {
		IBinder strongBinder;
		final int headerSize = readHeaderSize(parcel, header);
		final int dataPosition = parcel.dataPosition();
		// Uses the same zero-size null rule and skip to start plus size as readBundleField.
		if (headerSize == 0) {
			strongBinder = null;
		} else {
			strongBinder = parcel.readStrongBinder();
			parcel.setDataPosition(dataPosition + headerSize);
		}
		return strongBinder;
	}

	public static int readIntField(final Parcel parcel, final int header) {
		// Size 4 is required before reading, so a field written with another width throws instead
		// of being misread.
		readParcelableArrayCheck(parcel, header, 4);
		return parcel.readInt();
	}

	public static long readLongField(final Parcel parcel, final int header) {
		// Size 8 is required, matching writeLongField.
		readParcelableArrayCheck(parcel, header, 8);
		return parcel.readLong();
	}

	public static int writePlaceholderHeader(Parcel parcel, int id) {
		// Always uses the extended form, with the top half all ones and a 0 size int, even for
		// small content. The returned position is just after that size int.
		parcel.writeInt(0xFFFF0000 | id);
		parcel.writeInt(0);
		return parcel.dataPosition();
	}

	public static void finishWriteHeader(Parcel parcel, int startIndex) {
		// Goes back 4 bytes to the size int, writes the number of bytes written since startIndex,
		// and returns to the end. For example, start 8 and current 28 write 20 at position 4.
		int i = parcel.dataPosition();
		parcel.setDataPosition(startIndex - 4);
		parcel.writeInt((i - startIndex));
		parcel.setDataPosition(i);
	}

	public static ca sharedRecorder;

	public static Boolean cachedFlag;
}
