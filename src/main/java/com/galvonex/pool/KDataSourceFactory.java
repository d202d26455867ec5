package com.galvonex.pool;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;

/**
 * Creates an empty instance for one of three class names and ignores the addresses in the
 * reference.
 */
public class KDataSourceFactory implements ObjectFactory {

	protected final String dataSourceName = "com.galvonex.pool.KDataSource";
	protected final String poolDataSourceName = "com.galvonex.pool.KConnectionPoolDataSource";
	protected final String connctionCacheName = "com.galvonex.pool.KConnectionCache";

	@Override
	public Object getObjectInstance(Object obj, Name name, Context nameCtx,
			Hashtable environment) throws Exception {
		Object rObject = null;
		String rClassName = null;
		// Throws ClassCastException if obj is not a Reference; an unknown or null class name
		// returns null.
		Reference ref = (Reference) obj;
		rClassName = ref.getClassName();

		if (rClassName != null && rClassName.equals(dataSourceName)) {
			rObject = Class.forName(dataSourceName).newInstance();
		} else if (rClassName != null
				&& rClassName.equals(poolDataSourceName)) {
			rObject = Class.forName(poolDataSourceName).newInstance();
		} else if (rClassName != null
				&& rClassName.equals(connctionCacheName)) {
			rObject = Class.forName(connctionCacheName).newInstance();
		}
		return rObject;
	}
}
