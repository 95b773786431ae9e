package app.db.task.athlete;

import app.race.dao.opponent.OpponentDao;
import app.race.model.move.Move;
import app.race.active.ActiveRace;
import app.race.opponent.Opponent;

import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

/**
 * Insert a move built from [lapRecord] and [sessionRecord] in a single transaction.
 *
 * @param lapRecord Supplies the lap number
 * @param sessionRecord Supplies the number, position and label
 */
public final class InsertAthleteTask implements Runnable {

    public final ActiveRace lapRecord;
    public final Opponent sessionRecord;
    public final AppRoomDatabase database;

    public InsertAthleteTask(ActiveRace lapRecord, Opponent sessionRecord, AppRoomDatabase database) {
        this.lapRecord = lapRecord;
        this.sessionRecord = sessionRecord;
        this.database = database;
    }

    @Override
    public void run() {
        // The arguments are positional: lap number, opponent number, position, then label. The two
        // leading numbers are both ints, so swapping them still compiles.
        Move move = new Move(lapRecord.number, sessionRecord.number, sessionRecord.position, sessionRecord.label);
        // The cast throws ClassCastException if athleteDao() returns any other implementation.
        OpponentDao opponentDao = (OpponentDao) database.athleteDao();
        opponentDao.database.assertNotSuspendingTransaction();
        opponentDao.database.beginTransaction();
        try {
            opponentDao.insertionAdapter.insert(move);
            // Reached only when the insert returns normally; the finally call runs on both paths.
            opponentDao.database.setTransactionSuccessful();
        } finally {
            opponentDao.database.endTransaction();
        }
    }
}
