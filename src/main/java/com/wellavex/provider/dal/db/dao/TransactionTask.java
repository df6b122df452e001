/*
 * RapidORM callback that saves model through baseDao while holding baseDao.lock, writing the
 * outcome into the caller's array.
 */
package com.wellavex.provider.dal.db.dao;

class TransactionTask implements com.wangjie.rapidorm.util.func.RapidOrmFunc1 {
	final BaseDao baseDao;
	/**
	 * One-element array through which the caller reads the save result.
	 */
	final boolean[] possibleResult;
	final Object model;
	
	TransactionTask(BaseDao baseDao, boolean[] possibleResult, Object model) {
		this.baseDao = baseDao;
		this.possibleResult = possibleResult;
		this.model = model;
	}
	
	@Override
	public void call() throws Exception {
		synchronized (baseDao.lock) {
			possibleResult[0] = baseDao.saveInTransaction(model);
		}
	}
}
