/*
 * Writes registration rows into an Excel workbook with the jxl library, in two steps. initExcel
 * creates or overwrites the file with one sheet holding a title and a header row.
 * writeObjListToExcel then reopens that file and adds one row per entity below the header. The
 * cell formats live in static fields filled by format(), and only initExcel calls format(), so
 * initExcel must run first or the data cell format is still null. Errors in either step are
 * printed and swallowed.
 */
package com.calvivik.mydy.activities.my.event;

import com.calvivik.mydy.entity.event.EventExportItemEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class ExcelUtil {

    /**
     * Title format: 14 point bold light blue, centred, thin border, very light yellow background.
     */
    private static WritableFont arial14font = null;

    private static WritableCellFormat arial14format = null;
    /**
     * Column header format: 10 point bold, centred, thin border, grey background.
     */
    private static WritableFont arial10font = null;
    private static WritableCellFormat arial10format = null;
    /**
     * Data cell format: a 10 point plain font with a thin border, despite the 12 in its name.
     */
    private static WritableFont arial12font = null;
    private static WritableCellFormat arial12format = null;

    private final static String UTF8_ENCODING = "UTF-8";

    /**
     * 单元格的格式设置 字体大小 颜色 对齐方式、背景颜色等...
     */
    private static void format() {
        try {
            arial14font = new WritableFont(WritableFont.ARIAL, 14, WritableFont.BOLD);
            arial14font.setColour(Colour.LIGHT_BLUE);
            arial14format = new WritableCellFormat(arial14font);
            arial14format.setAlignment(Alignment.CENTRE);
            arial14format.setBorder(Border.ALL, BorderLineStyle.THIN);
            arial14format.setBackground(Colour.VERY_LIGHT_YELLOW);

            arial10font = new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD);
            arial10format = new WritableCellFormat(arial10font);
            arial10format.setAlignment(Alignment.CENTRE);
            arial10format.setBorder(Border.ALL, BorderLineStyle.THIN);
            arial10format.setBackground(Colour.GRAY_25);

            arial12font = new WritableFont(WritableFont.ARIAL, 10);
            arial12format = new WritableCellFormat(arial12font);
            //对齐格式
            arial10format.setAlignment(Alignment.CENTRE);
            //设置边框
            arial12format.setBorder(Border.ALL, BorderLineStyle.THIN);

        } catch (WriteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化Excel
     *
     * @param fileName   文件名称 带路径的excel文件名
     * @param colName    列参数 excel中第一行标题栏名称
     */
    public static void initExcel(String fileName, String[] colName) {
        // Rebuilds the shared formats on every call, so each new workbook gets fresh format
        // objects.
        format();
        WritableWorkbook workbook = null;
        try {
            File file = new File(fileName);
            if (!file.exists()) {
                // Creating the workbook for an existing file replaces its contents, so rows from
                // an earlier export are not kept.
                file.createNewFile();
            }
            workbook = Workbook.createWorkbook(file);
            // 创建新的一页
            WritableSheet sheet = workbook.createSheet("报名人员表", 0); //0代表第一页
            // 创建要显示的内容,创建一个单元格，第一个参数为列坐标，第二个参数为行坐标，第三个参数为内容
            Label mergecell = new Label(0, 0, fileName, arial14format);
            sheet.addCell(mergecell);
            for (int col = 0; col < colName.length; col++) {
                sheet.addCell(new Label(col, 0, colName[col], arial10format));
            }

            //设置行高
            sheet.setRowView(100, 340);

            // Nothing reaches the file until write(). close() in finally then releases the
            // workbook even when adding cells failed.
            workbook.write();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (workbook != null) {
                try {
                    workbook.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 将EventExportItemEntity对象写进excel
     *
     * @param objList  要写入的数据列表
     * @param fileds   列标题，决定写入的列数
     * @param fileName 带路径的excel文件名
     * @param <T>
     */
    public static <T> void writeObjListToExcel(List<EventExportItemEntity> objList,
                                                String[] fileds, String fileName) {
        // A null or empty list leaves the file untouched.
        if(objList != null && objList.size() > 0){
            WritableWorkbook writebook  = null;
            InputStream in = null; //java流
            try{
                WorkbookSettings setEncode = new WorkbookSettings();
                setEncode.setEncoding(UTF8_ENCODING);
                in = new  FileInputStream(new File(fileName));  //获取的文件路径
                // The existing file must already hold at least one sheet, as initExcel creates.
                // The writable copy is written back to the same path.
                Workbook workbook = Workbook.getWorkbook(in); //获取已存在的Excel
                writebook = Workbook.createWorkbook(new File(fileName), workbook);//在已存在的excel添加数据
                WritableSheet sheet = writebook.getSheet(0); //第一个sheet页
                // Entity j goes to sheet row j + 1, keeping row 0 for the header, so the third
                // entity fills row 3.
                for (int j = 0; j < objList.size(); j++) {
                    // fileds only sets how many columns are written. Indices 0 to 3 map to
                    // activity name, user name, phone and create time. Three titles write just the
                    // first three columns, and titles beyond the fourth write nothing.
                    for (int i = 0; i < fileds.length; i++) {
                        switch (i){
                            case 0:
                                sheet.addCell(new Label(i, j+1, objList.get(j).getActivityName(), arial12format));
                                break;
                            case 1:
                                sheet.addCell(new Label(i, j+1, objList.get(j).getUserName(), arial12format));
                                break;
                            case 2:
                                sheet.addCell(new Label(i, j+1, objList.get(j).getUserPhone(), arial12format));
                                break;
                            case 3:
                                sheet.addCell(new Label(i, j+1, objList.get(j).getCreateTime(), arial12format));
                                break;
                        }
                    }

                }
                writebook.write();

            } catch (Exception e){
                e.printStackTrace();
            } finally {
                // The writable workbook is closed before the input stream it was copied from.
                if (writebook != null) {
                    try {
                        writebook.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if(in != null){
                    try {
                        in.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }


    }

}
