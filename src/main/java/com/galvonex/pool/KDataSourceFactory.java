package com.galvonex.pool;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;

/**
 * Creates an instance for one of three class names and fills a KDataSource from the addresses
 * stored by KDataSource.getReference.
 */
public class KDataSourceFactory implements ObjectFactory {

	protected final String dataSourceName = "com.galvonex.pool.KDataSource";
	protected final String poolDataSourceName = "com.galvonex.pool.KConnectionPoolDataSource";
	protected final String connectionCacheName = "com.galvonex.pool.KConnectionCache";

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
				&& rClassName.equals(connectionCacheName)) {
			rObject = Class.forName(connectionCacheName).newInstance();
		}
		if (rObject instanceof KDataSource) {
			KDataSource ds = (KDataSource) rObject;
			if (ref.get("HOST") != null)
				ds.setHostName((String) ref.get("HOST").getContent());
			if (ref.get("PORT") != null)
				ds.setPort(Integer.parseInt((String) ref.get("PORT").getContent()));
			if (ref.get("DBNAME") != null)
				ds.setDatabaseName((String) ref.get("DBNAME").getContent());
			if (ref.get("USER") != null)
				ds.setUser((String) ref.get("USER").getContent());
			if (ref.get("PASSWORD") != null)
				ds.setPassword((String) ref.get("PASSWORD").getContent());
			// getReference stores getUrl() even when it is only built from host, port and
			// database name; setUrl is called only for a URL that differs from that one.
			if (ref.get("URL") != null
					&& !ds.getUrl().equals(ref.get("URL").getContent()))
				ds.setUrl((String) ref.get("URL").getContent());
		}
		return rObject;
	}
}
