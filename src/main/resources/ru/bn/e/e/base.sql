CREATE TABLE IF NOT EXISTS format(number INTEGER PRIMARY KEY, name TEXT);
CREATE TABLE IF NOT EXISTS rubric(format INTEGER, name TEXT, fields TEXT, PRIMARY KEY(format, name));
CREATE TABLE IF NOT EXISTS advertisement(id INTEGER PRIMARY KEY, base INTEGER, rubric TEXT, phone TEXT, text TEXT);
INSERT OR IGNORE INTO format VALUES (1, 'Формат 1'), (2, 'Формат 2');
INSERT OR IGNORE INTO rubric VALUES
	(1, 'Недвижимость', 'Телефон,Текст,Цена'),
	(1, 'Транспорт', 'Телефон,Текст,Цена'),
	(1, 'Работа', 'Телефон,Текст,Зарплата'),
	(2, 'Недвижимость', 'Телефон,Описание,Стоимость'),
	(2, 'Транспорт', 'Телефон,Описание,Стоимость'),
	(2, 'Работа', 'Телефон,Описание,Зарплата');
