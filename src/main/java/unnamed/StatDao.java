/*
 * The contract StatDaoImpl fulfils; deletions go by key list or by id list, and count lets callers
 * check the cache size without loading every row through getAll.
 */
package unnamed;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.List;

/**
 * Access to the cached statistics table; {@link StatDaoImpl} carries the queries.
 */
public interface StatDao {
    void insertAll(List<Stat> reports);

    void insert(Stat report);

    void deleteAll();

    void deleteAllRows();

    List<Stat> getAll();

    void deleteByKeys(List<String> statKeys);

    void deleteByIds(List<String> ids);

    int count();
}
