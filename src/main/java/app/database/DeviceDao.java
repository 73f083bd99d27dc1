/*
 * Empty interface; holders cast it to DeviceDaoImpl to run queries.
 */
package app.database;

public interface DeviceDao {

}
