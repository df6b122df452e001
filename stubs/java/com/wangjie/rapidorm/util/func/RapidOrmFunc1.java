// Stand-in for RapidORM (com.wangjie.rapidorm), which no registry serves.
// A piece of work run inside a database transaction.
package com.wangjie.rapidorm.util.func;

public interface RapidOrmFunc1 {
    void call() throws Exception;
}
