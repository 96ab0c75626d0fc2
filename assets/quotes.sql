CREATE TABLE authors (_auid INTEGER PRIMARY KEY, au_name TEXT NOT NULL, au_picture TEXT, au_picture_sdcard INTEGER NOT NULL, au_web_id INTEGER);
CREATE TABLE quotes (_quid INTEGER PRIMARY KEY, qu_text TEXT NOT NULL, qu_author INTEGER NOT NULL REFERENCES authors (_auid), qu_favorite INTEGER NOT NULL DEFAULT 0);
INSERT INTO authors VALUES
 (1, 'Confucius', 'confucius.png', 0, 11),
 (2, 'Aristotle', 'aristotle.png', 0, 12),
 (3, 'Benjamin Franklin', 'franklin.png', 1, 13),
 (4, 'Lao Tzu', 'laotzu.png', 1, 14);
INSERT INTO quotes (qu_text, qu_author) VALUES
 ('It does not matter how slowly you go as long as you do not stop.', 1),
 ('Well begun is half done.', 2),
 ('Well done is better than well said.', 3),
 ('A journey of a thousand miles begins with a single step.', 4),
 ('Wherever you go, go with all your heart.', 1),
 ('Knowing yourself is the beginning of all wisdom.', 2),
 ('Lost time is never found again.', 3),
 ('Nature does not hurry, yet everything is accomplished.', 4),
 ('Our greatest glory is not in never falling, but in rising every time we fall.', 1),
 ('The roots of education are bitter, but the fruit is sweet.', 2),
 ('Energy and persistence conquer all things.', 3),
 ('Knowing others is wisdom, knowing yourself is enlightenment.', 4),
 ('An investment in knowledge pays the best interest.', 3),
 ('Silence is a source of great strength.', 4);
