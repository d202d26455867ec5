package com.galvonex.jdbc;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JOptionPane;

public class DatabaseMetaData implements java.sql.DatabaseMetaData {
	private java.sql.Connection connection;
	private Statement stm;
	String curr_db;
	private boolean a = false;
	
	
	
	
	
	@Override
	public java.sql.ResultSet getProcedureColumns(String catalog,
			String schemaPattern, String procedureNamePattern,
			String columnNamePattern) throws SQLException {
		// The debug dialog appears only when a is true.
		if(a) JOptionPane.showMessageDialog(null, "getProcedureColumns..... ", "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		java.sql.ResultSet rs = null;
		ResultSet rSet = null;
		getRealSchemas(catalog, schemaPattern);

		if (columnNamePattern == null) {
			columnNamePattern = "%";
		}
		
		// The name is upper-cased before it is compared with PROC_NAME.
		procedureNamePattern = procedureNamePattern.toUpperCase();
		
		// 单引号转义，防止拼接SQL时被注入
		String sql1="select * from sys_procedures p where p.PROC_NAME='"+procedureNamePattern.replace("'", "''")+"';";
		String define="";
		String paramS="";
		rs=stm.executeQuery(sql1);
		while(rs.next())
		{
			
			// Column 8 holds the procedure definition; if several rows match, the last one wins.
			define=rs.getString(8);//获取procedure的DEFINE
		}
		
		int index=0;
		
		// An empty or missing definition returns null instead of a result set.
		if(define==null || "".equals(define)){System.out.println("存储过程的define为空");return null;}
			
		if(define.indexOf("is")!=-1 ||define.indexOf("as")!=-1)
		{
		}
		else
		{System.out.println("define中没有找到as或者is");return null;}
		
		// The header is cut at the first "is", or at the first "as" only if there is no "is"; this
		// is a plain substring search.
		if(define.indexOf("is")!=-1)index=define.indexOf("is");
		else index=define.indexOf("as");
			
		define=define.substring(0,index);//截取is或as之前的部分

		
		if(define.indexOf("(")==-1){System.out.println("没有参数（）");return null;}
		
		// The parameter text runs from the first '(' up to and including the last ')' of the
		// header.
		paramS=define.substring(define.indexOf("("));//获得参数串
		paramS=paramS.substring(0,paramS.lastIndexOf(")")+1);
		
		// 遍历procedure参数串，消除注释
		String temp1=null;
		String temp2=null;
		while(paramS.indexOf("/*")!=-1){
			temp1 = paramS.substring(0,paramS.indexOf("/*"));
			temp2 = paramS.substring(paramS.indexOf("/*"));
			temp2 = temp2.substring(temp2.indexOf("*/")+2);
			paramS=temp1+temp2;
		}
		
		int num;
		
		// 参数hash表
		HashMap<String,String> paramMap = new HashMap<String,String>();

		
		String param;
		String paraString;
		String def;
		String inoutType;
		
		num=0;//纪录（）层数，检测第一层次的
		
		
		//去掉参数串开头的左括号
		if(paramS.startsWith("("))paramS=paramS.substring(1);
		
		String paramName=null;
		
		int no=0;

		// Scans the parameter text while tracking parenthesis depth in num, so a comma inside a
		// type such as NUMERIC(10,2) does not split a parameter; only a comma at depth 0 ends one.
		for(int i=0;i<paramS.length();i++)
		{
			if(paramS.charAt(i)=='('){num++;}
			if(paramS.charAt(i)==')'){num--;}
			
			if(num==0 && paramS.charAt(i)== ','){
				no++;
				param=paramS.substring(0, i);
								
				int idx=0;
				idx=param.indexOf(" ");
				paramName=param.substring(0,idx);
				
				//将序号与procedure定义粘接
				param= no+" "+param.substring(idx+1);
				
				//将参数名称与参数描述作为键值对纪录在paramMap中
				paramMap.put(paramName, param);
				
				paramS=paramS.substring(i+1);

				// After a parameter is cut off, paramS is shortened and i is set to -1 so the
				// loop's i++ restarts the scan at index 0 of the remaining text.
				i=-1;
			}
			// The leading '(' was stripped above, so depth -1 means the closing ')' of the whole
			// list was reached; what remains is the last parameter, and the scan stops.
			if(num==-1){
				param=paramS.substring(0,paramS.length()-1);//去掉最后的反括号
				
				no++;
				
				int idx=0;
				idx=param.indexOf(" ");
				paramName=param.substring(0,idx);
				
				//将序号与procedure定义粘接
				param= no+" "+param.substring(idx+1);
				
				//将参数名称与参数描述作为键值对纪录在paramMap中
				paramMap.put(paramName, param);
				
				break;
			}
					
		}
		
		//procedure参数栏位
		Field fields[] =new Field[20];

			// The 20 columns follow the getProcedureColumns layout, and each row's data array uses
			// the same indexes.
			fields[0] = new Field("PROCEDURE_CAT", 30, 30, 1,curr_db);
			fields[1] = new Field("PROCEDURE_SCHEM", 30, 30, 1,curr_db);
			fields[2] = new Field("PROCEDURE_NAME", 30, 30, 1,curr_db);
			fields[3] = new Field("COLUMN_NAME", 30, 30, 1,curr_db);
			fields[4] = new Field("COLUMN_TYPE", 4, 2, 1,curr_db);
			fields[5] = new Field("DATA_TYPE", 5, 4, 1,curr_db);
			fields[6] = new Field("TYPE_NAME", 30, 30, 1,curr_db);
			fields[7] = new Field("PRECISION", 5, 4, 1,curr_db);
			fields[8] = new Field("LENGTH", 5, 4, 1,curr_db);
			fields[9] = new Field("SCALE ", 4, 2, 1,curr_db);
			fields[10] = new Field("RADIX", 4, 2, 1,curr_db);
			fields[11] = new Field("NULLABLE", 4, 2, 1,curr_db);
			fields[12] = new Field("REMARKS", 30, 30, 1,curr_db);
			fields[13] = new Field("COLUMN_DEF", 30, 30, 1,curr_db);
			fields[14] = new Field("SQL_DATA_TYPE", 5, 4, 1,curr_db);
			fields[15] = new Field("SQL_DATETIME_SUB", 5, 4, 1,curr_db);
			fields[16] = new Field("CHAR_OCTET_LENGTH", 5, 4, 1,curr_db);
			fields[17] = new Field("ORDINAL_POSITION", 5, 4, 1,curr_db);
			fields[18] = new Field("IS_NULLABLE ", 30, 30, 1,curr_db);
			fields[19] = new Field("SPECIFIC_NAME", 30, 30, 1,curr_db);
		
		// The result is built in memory from the parsed text; connection is set on it before any
		// rows are added.
		rSet = new ResultSet(fields);
		rSet.connection=(Connection) connection;
		
		
		//将查询出的参数信息填充
		byte data[][] = null;
		// "%" returns every parameter, in HashMap iteration order rather than definition order;
		// ORDINAL_POSITION carries the real order.
		if(columnNamePattern.equals("%")){
			Iterator iter = paramMap.entrySet().iterator();
			while (iter.hasNext()) {
				data = new byte[20][];
				
			      	data[0] = curr_db.getBytes(); //PROCEDURE_CAT
			      	data[1] = schemaPattern.getBytes();//PROCEDURE_SCHEM
					data[2] = procedureNamePattern.getBytes();//PROCEDURE_NAME
						
				  	data[10] = null; //RADIX
					data[12] = null; //REMARKS
						
					data[14] = null; //SQL_DATA_TYPE
					data[15] = null; //SQL_DATETIME_SUB
					data[19] = null; //SPECIFIC_NAME
						
					//NULLABLE
					data[11] = new byte[2];
					data[11][0] = 0;
					data[11][1] = 2;
		
					//IS_NULLABLE 
					data[18] = "NO".getBytes();
	
					
					//遍历参数hash表
				    Map.Entry entry = (Map.Entry)iter.next();
				    data[3] = ((String)entry.getKey()).getBytes();//COLUMN_NAME
				    
				    paraString = (String)entry.getValue();
				    
				    // Rebuilds the parameter text without its ordinal; LENGTH is that text's
				    // character count, e.g. key "A" and value "1 IN INT" give "A IN INT", length
				    // 8.
				    String p = entry.getKey()+paraString.substring(paraString.indexOf(" "));//截掉序号
			         
				    //LENGTH
				    data[8] = new byte[4];
				    // Integer columns are stored as 4 big-endian bytes, e.g. precision 38 becomes
				    // 00 00 00 26.
				    data[8][0] = (byte) ((p.length() & 0xff000000) >> 24);
				    data[8][1] = (byte) ((p.length() & 0x00ff0000) >> 16);
				    data[8][2] = (byte) ((p.length() & 0x0000ff00) >> 8);
				    data[8][3] = (byte) (p.length() & 0x000000ff);
				    
				    //ORDINAL_POSITION
				    int noPara=Integer.valueOf(paraString.substring(0,paraString.indexOf(" ")));
				    
				    data[17] = new byte[4];
				    data[17][0] = (byte) ((noPara & 0xff000000) >> 24);
				    data[17][1] = (byte) ((noPara & 0x00ff0000) >> 16);
				    data[17][2] = (byte) ((noPara & 0x0000ff00) >> 8);
				    data[17][3] = (byte) (noPara & 0x000000ff);
				    
				    paraString=paraString.substring(paraString.indexOf(" ")+1);
				    
				    
				    //COLUMN_DEF
				    //判断是否包含默认值
				    def=null;
				    if(paraString.indexOf("DEFAULT")!=-1 ||paraString.indexOf("default")!=-1 ||paraString.indexOf(":=")!=-1)
				    {
				    	if(paraString.indexOf("DEFAULT")!=-1)
				    	{
				    		// +8 skips the seven letters of DEFAULT and the following space, and
				    		// -1 drops the space before it, e.g. "IN INT DEFAULT 5" gives default
				    		// "5" and leaves "IN INT".
				    		def=paraString.substring(paraString.indexOf("DEFAULT")+8);
				    		paraString=paraString.substring(0,paraString.indexOf("DEFAULT")-1);
				    	}
				    	else if(paraString.indexOf("default")!=-1)
				    	{
				    		def=paraString.substring(paraString.indexOf("default")+8);
				    		paraString=paraString.substring(0,paraString.indexOf("default")-1);
				    	}
				    	else
				    	{
				    		// ":=" has no trailing word, so only its two characters are skipped
				    		// and whatever follows, spaces included, becomes the default text.
				    		def=paraString.substring(paraString.indexOf(":=")+2);
				    		paraString=paraString.substring(0,paraString.indexOf(":=")-1);
				    	}
				    	data[13] = def.getBytes();
				    }
				    else
				    {
				    	System.out.println("没有默认值");
				    	data[13] = null; 
				    }
				    
				    
				    // The type name is taken as the last space-separated word; a length suffix
				    // such as "(20)" is cut off after the remaining text is split.
				    String typeName=paraString.substring(paraString.lastIndexOf(" ")+1);//DATA_TYPE
				    
				    // Everything before the type name is left for the IN/OUT/INOUT check below.
				    paraString=paraString.substring(0,paraString.indexOf(typeName));//剩下的IN或OUT
				    if(typeName.indexOf("(")!=-1)
				    	typeName=typeName.substring(0,typeName.indexOf("("));
				    
				    /**
				     * 根据类型名获取字段类型的值
				     */
				    int type = TypesUtil.getRedhorseType(typeName);
				    
				    //DATA_TYPE
				    data[5] = new byte[4];
				    data[5][0] = (byte) ((type & 0xff000000) >> 24);
				    data[5][1] = (byte) ((type & 0x00ff0000) >> 16);
				    data[5][2] = (byte) ((type & 0x0000ff00) >> 8);
				    data[5][3] = (byte) (type & 0x000000ff);
				    
				    //TYPE_NAME
				    data[6] = typeName.getBytes();
				    
				    //PRECISION
				    //根据typeName判断长度
				    int precision=0;
				    if(typeName.equalsIgnoreCase("char")||typeName.equalsIgnoreCase("varchar"))
				    	precision=65536;
				    if(typeName.equalsIgnoreCase("numeric"))
				    	precision=38;
				    if(typeName.equalsIgnoreCase("time"))
				    	precision=8;
				    if(typeName.equalsIgnoreCase("date"))
				    	precision=10;
				    if(typeName.equalsIgnoreCase("datetime"))
				    	precision=20;
				    if(typeName.equalsIgnoreCase("boolean"))
				    	precision=1;
				    if(typeName.equalsIgnoreCase("time"))
				    	precision=8;
				    if(typeName.equalsIgnoreCase("date"))
				    	precision=10;
				    if(typeName.equalsIgnoreCase("datetime"))
				    	precision=20;
				    
				    data[7] = new byte[4];
				    data[7][0] = (byte) ((precision & 0xff000000) >> 24);
				    data[7][1] = (byte) ((precision & 0x00ff0000) >> 16);
				    data[7][2] = (byte) ((precision & 0x0000ff00) >> 8);
				    data[7][3] = (byte) (precision & 0x000000ff);
				    
				    //SCALE 对于numeric字段
				    if(typeName.equalsIgnoreCase("numeric"))
				    {
					    // For numeric types, SCALE is the two-byte value 63; for other types it
					    // stays null.
					    data[9] = new byte[2];
					    data[9][0] = 0;
					    data[9][1] = 63;
				    }
				    
				    //CHAR_OCTET_LENGTH 对于clob和blob字段
				    if(typeName.equalsIgnoreCase("clob") || typeName.equalsIgnoreCase("blob"))
				    {
				    	data[16] = new byte[4];
					    // For clob and blob, CHAR_OCTET_LENGTH is set to 999999; for other types
					    // it stays null.
					    int maxLen=999999;
					    data[16][0] = (byte) ((maxLen & 0xff000000) >> 24);
					    data[16][1] = (byte) ((maxLen & 0x00ff0000) >> 16);
					    data[16][2] = (byte) ((maxLen & 0x0000ff00) >> 8);
					    data[16][3] = (byte) (maxLen & 0x000000ff);
				    }
				    
				    //根据剩下的IN或OUT判断参数类型
				    if(paraString!=null && !"".equals(paraString))
				    {
					    // The mode is the text up to the last space, trimmed, e.g. "IN " gives
					    // "IN".
					    inoutType = paraString.substring(0,paraString.lastIndexOf(" "));
					    inoutType = inoutType.trim();
					    System.out.println(inoutType);
					    
					    //COLUMN_TYPE
					    data[4] = new byte[2];
					    // COLUMN_TYPE is two bytes: 1 for IN, 2 for OUT, 3 for INOUT; any other
					    // word leaves both bytes 0.
					    if("IN".equalsIgnoreCase(inoutType)){
					    	data[4][0] = 0;
					    	data[4][1] = 1; //IN
					    }
					    
					    if("OUT".equalsIgnoreCase(inoutType)){
					    	data[4][0] = 0;
					    	data[4][1] = 2; //OUT
					    }
					    
					    if("INOUT".equalsIgnoreCase(inoutType)){
					    	data[4][0] = 0;
					    	data[4][1] = 3; //INOUT
					    }
				    }
				    else
				    {
				    	data[4] = null; //COLUMN_TYPE
					    System.out.println("没有输入输出参数");
				    }
				    
								    
					rSet.addRow(data);					
				
			}
			
		}
		else
		{
				// Any value other than "%" is looked up as an exact parameter name, not matched as
				// a pattern, and yields at most one row.
				data = new byte[20][];			
		      	
				data[0] = curr_db.getBytes(); //PROCEDURE_CAT
		      	data[1] = schemaPattern.getBytes();//PROCEDURE_SCHEM
				data[2] = procedureNamePattern.getBytes();//PROCEDURE_NAME
					
			  	data[10] = null; //RADIX
				data[12] = null; //REMARKS
					
				data[14] = null; //SQL_DATA_TYPE
				data[15] = null; //SQL_DATETIME_SUB
				data[19] = null; //SPECIFIC_NAME
					
				//NULLABLE
				data[11] = new byte[2];
				data[11][0] = 0;
				data[11][1] = 1;

				//IS_NULLABLE 
				data[18] = "YES".getBytes();
				
				//COLUMN_NAME
			    data[3] = columnNamePattern.getBytes();

			    paraString = paramMap.get(columnNamePattern);//通过参数名称确定参数的描述
			    
			    if(paraString==null || "".equals(paraString))
			    {
			    	System.out.println("参数名错误");
			    	// An unknown parameter name makes the method return null rather than an empty
			    	// result set.
			    	return null;
			    }
			    
			    //LENGTH
			    String p = columnNamePattern+paraString.substring(paraString.indexOf(" "));
			    data[8] = new byte[4];
			    data[8][0] = (byte) ((p.length() & 0xff000000) >> 24);
			    data[8][1] = (byte) ((p.length() & 0x00ff0000) >> 16);
			    data[8][2] = (byte) ((p.length() & 0x0000ff00) >> 8);
			    data[8][3] = (byte) (p.length() & 0x000000ff);
			    
			    //ORDINAL_POSITION
			    int noPara=Integer.valueOf(paraString.substring(0,paraString.indexOf(" ")));			    
			    data[17] = new byte[4];
			    data[17][0] = (byte) ((noPara & 0xff000000) >> 24);
			    data[17][1] = (byte) ((noPara & 0x00ff0000) >> 16);
			    data[17][2] = (byte) ((noPara & 0x0000ff00) >> 8);
			    data[17][3] = (byte) (noPara & 0x000000ff);
			    
			    paraString=paraString.substring(paraString.indexOf(" ")+1);
			    
			    
			    //COLUMN_DEF
			    //判断是否包含默认值
			    def=null;
			    if(paraString.indexOf("DEFAULT")!=-1 ||paraString.indexOf("default")!=-1 ||paraString.indexOf(":=")!=-1)
			    {
			    	if(paraString.indexOf("DEFAULT")!=-1)
			    	{
			    		def=paraString.substring(paraString.indexOf("DEFAULT")+8);
			    		paraString=paraString.substring(0,paraString.indexOf("DEFAULT")-1);
			    	}
			    	else if(paraString.indexOf("default")!=-1)
			    	{
			    		def=paraString.substring(paraString.indexOf("default")+8);
			    		paraString=paraString.substring(0,paraString.indexOf("default")-1);
			    	}
			    	else
			    	{
			    		def=paraString.substring(paraString.indexOf(":=")+2);
			    		paraString=paraString.substring(0,paraString.indexOf(":=")-1);
			    	}
			    	data[13] = def.getBytes();
			    }
			    else
			    {
			    	data[13] = null; 
			    }
			    
			    
			    String typeName=paraString.substring(paraString.lastIndexOf(" ")+1);//DATA_TYPE
			    
			    paraString=paraString.substring(0,paraString.indexOf(typeName));//剩下的IN或OUT
			    if(typeName.indexOf("(")!=-1)
			    	typeName=typeName.substring(0,typeName.indexOf("("));
			    
			    /**
			     * 根据类型名获取字段类型的值
			     */
			    int type = TypesUtil.getRedhorseType(typeName);
			    
			    //DATA_TYPE
			    data[5] = new byte[4];
			    data[5][0] = (byte) ((type & 0xff000000) >> 24);
			    data[5][1] = (byte) ((type & 0x00ff0000) >> 16);
			    data[5][2] = (byte) ((type & 0x0000ff00) >> 8);
			    data[5][3] = (byte) (type & 0x000000ff);
			    
			    //TYPE_NAME
			    data[6] = typeName.getBytes();
			    
			    //PRECISION
			    //根据typeName判断长度
			    int precision=0;
			    if(typeName.equalsIgnoreCase("char")||typeName.equalsIgnoreCase("varchar"))
			    	precision=65536;
			    if(typeName.equalsIgnoreCase("numeric"))
			    	precision=38;
			    if(typeName.equalsIgnoreCase("time"))
			    	precision=8;
			    if(typeName.equalsIgnoreCase("date"))
			    	precision=10;
			    if(typeName.equalsIgnoreCase("datetime"))
			    	precision=20;
			    if(typeName.equalsIgnoreCase("boolean"))
			    	precision=1;
			    if(typeName.equalsIgnoreCase("time"))
			    	precision=8;
			    if(typeName.equalsIgnoreCase("date"))
			    	precision=10;
			    if(typeName.equalsIgnoreCase("datetime"))
			    	precision=20;
			    
			    data[7] = new byte[4];
			    data[7][0] = (byte) ((precision & 0xff000000) >> 24);
			    data[7][1] = (byte) ((precision & 0x00ff0000) >> 16);
			    data[7][2] = (byte) ((precision & 0x0000ff00) >> 8);
			    data[7][3] = (byte) (precision & 0x000000ff);
			    
			    //SCALE 对于numeric字段
			    if(typeName.equalsIgnoreCase("numeric"))
			    {
				    data[9] = new byte[2];
				    data[9][0] = 0;
				    data[9][1] = 63;
			    }
			    
			    //CHAR_OCTET_LENGTH 对于clob和blob字段
			    if(typeName.equalsIgnoreCase("clob") || typeName.equalsIgnoreCase("blob"))
			    {
			    	data[16] = new byte[4];
				    int maxLen=999999;
				    data[16][0] = (byte) ((maxLen & 0xff000000) >> 24);
				    data[16][1] = (byte) ((maxLen & 0x00ff0000) >> 16);
				    data[16][2] = (byte) ((maxLen & 0x0000ff00) >> 8);
				    data[16][3] = (byte) (maxLen & 0x000000ff);
			    }
			    
			    //根据剩下的IN或OUT判断参数类型
			    if(paraString!=null && !"".equals(paraString))
			    {
				    inoutType = paraString.substring(0,paraString.lastIndexOf(" "));
				    inoutType = inoutType.trim();
				    
				    //COLUMN_TYPE
				    data[4] = new byte[2];
				    if("IN".equalsIgnoreCase(inoutType)){
				    	data[4][0] = 0;
				    	data[4][1] = 1; //IN
				    }
				    
				    if("OUT".equalsIgnoreCase(inoutType)){
				    	data[4][0] = 0;
				    	data[4][1] = 2; //OUT
				    }
				    
				    if("INOUT".equalsIgnoreCase(inoutType)){
				    	data[4][0] = 0;
				    	data[4][1] = 3; //INOUT
				    }
			    }
			    else
			    {
			    	data[4] = null; //COLUMN_TYPE
				    System.out.println("没有输入输出参数");
			    }
			    
				rSet.addRow(data);
				data = null;
		}
		
		// Marks the result set as complete once all rows have been added.
		rSet.isOver = true;
		return rSet;
	}

	
}
